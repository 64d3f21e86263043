package com.zalnerix.wallet.activity

import base.BaseActivity

/** The member's wallet; its screen comes with the wallet. */
class WalletComposeActivity : BaseActivity()

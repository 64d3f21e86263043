package data

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Koin definitions started by App: the member's session data that requests are signed with. */
object DataRepositoryModules {
    val repositoryModule = module {
        single { MemberProvider(androidContext().getSharedPreferences("MEMBER_PREFERENCES", Context.MODE_PRIVATE)) }
        single { CentersDatabaseManager(androidContext().getSharedPreferences("CENTERS_PREFERENCES", Context.MODE_PRIVATE)) }
    }
}

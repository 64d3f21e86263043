package healthtestbindings

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.charts.LineChartExt

/** The views every health test's screen (fragment_health_test) has: its progress and results list. */
abstract class TestScreenBinding(private val rootView: View) : ViewBinding {
    protected val progressView: ProgressBar = rootView.findViewById(R.id.progress_health_test)!!
    protected val listView: RecyclerView = rootView.findViewById(R.id.rv_health_test)!!

    override fun getRoot(): View = rootView
}

/** Binding of the FitQuest screen (fragment_fit_quest): the weight chart, the latest measure and every measure. */
class FitQuestBinding(private val rootView: View) : ViewBinding {
    @JvmField val chart: LineChartExt = rootView.findViewById(R.id.chart_fit_quest)!!
    @JvmField val content = FitQuestContentBinding(rootView.findViewById(R.id.content_fit_quest)!!)
    @JvmField val list: RecyclerView = rootView.findViewById(R.id.rv_health_test)!!

    override fun getRoot(): View = rootView
}

/** Binding of layout_fit_quest_content: the latest measure's weight, muscle, fat and water. */
class FitQuestContentBinding(private val rootView: View) : ViewBinding {
    @JvmField val weight: TextView = rootView.findViewById(R.id.tv_fit_quest_weight)!!
    @JvmField val muscle: TextView = rootView.findViewById(R.id.tv_fit_quest_muscle)!!
    @JvmField val grease: TextView = rootView.findViewById(R.id.tv_fit_quest_grease)!!
    @JvmField val water: TextView = rootView.findViewById(R.id.tv_fit_quest_water)!!

    override fun getRoot(): View = rootView
}

/** The Rockport screen: the loading frame and the tests' list. */
class RockportTestBinding(rootView: View) : TestScreenBinding(rootView) {
    @JvmField val loadingFrame: View = progressView
    @JvmField val rockportList: RecyclerView = listView
}

/** The PAR-Q screen: its progress and the questions' list. */
class ParQBinding(rootView: View) : TestScreenBinding(rootView) {
    @JvmField val progress: ProgressBar = progressView
    @JvmField val list: RecyclerView = listView
}

/** The Cooper screen: its progress and the tests' list. */
class CooperTestBinding(rootView: View) : TestScreenBinding(rootView) {
    @JvmField val progressBar: ProgressBar = progressView
    @JvmField val rvCooperTest: RecyclerView = listView
}

/** The nutritional analysis screen: its progress, the reports' list and the colour of their download buttons. */
class NutritionalAnalysisBinding(rootView: View) : TestScreenBinding(rootView) {
    @JvmField val progressBar: ProgressBar = progressView
    @JvmField val rvNutritionalAnalysis: RecyclerView = listView
    @JvmField var primaryColor: Int = 0
}

/** The weighing history: its progress and the records' list ([list] and [rvWeightHistory] are the same list). */
class WeigingHistoryBinding(rootView: View) : TestScreenBinding(rootView) {
    @JvmField val progressBar: ProgressBar = progressView
    @JvmField val rvWeightHistory: RecyclerView = listView
    @JvmField val list: RecyclerView = listView
    @JvmField var primaryColor: Int = 0
}

/** Binding of item_health_test_header. */
class TestHeaderBinding(private val rootView: View) : ViewBinding {
    @JvmField val title: TextView = rootView.findViewById(R.id.tv_header_title)!!
    @JvmField val info: TextView = rootView.findViewById(R.id.btn_header_info)!!
    @JvmField val chart: LineChartExt = rootView.findViewById(R.id.chart_header)!!
    @JvmField val types: View = rootView.findViewById(R.id.ly_header_types)!!
    @JvmField val typeButtons: List<Button> = listOf(R.id.btn_type_weight, R.id.btn_type_imc, R.id.btn_type_fat, R.id.btn_type_muscle)
        .map { rootView.findViewById<Button>(it)!! }
    @JvmField val empty: TextView = rootView.findViewById(R.id.tv_header_empty)!!

    override fun getRoot(): View = rootView
}

/** Binding of item_health_test_row. */
class TestRowBinding(private val rootView: View) : ViewBinding {
    @JvmField val title: TextView = rootView.findViewById(R.id.tv_row_title)!!
    @JvmField val subtitle: TextView = rootView.findViewById(R.id.tv_row_subtitle)!!
    @JvmField val action: TextView = rootView.findViewById(R.id.btn_row_action)!!

    override fun getRoot(): View = rootView
}

/** Binding of item_parq_question. */
class ParQQuestionBinding(private val rootView: View) : ViewBinding {
    @JvmField val question: TextView = rootView.findViewById(R.id.tv_parq_question)!!
    @JvmField val yes: RadioButton = rootView.findViewById(R.id.rb_parq_yes)!!
    @JvmField val no: RadioButton = rootView.findViewById(R.id.rb_parq_no)!!

    override fun getRoot(): View = rootView
}

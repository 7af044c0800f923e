// Stands in for the Kotlin Android Extensions' synthetic accessors of layout
// activity_multi_sla_upgrade (the compiler plugin is gone): the views MultiSLAUpgradeActivity names,
// looked up in the activity's content view (a view missing from it throws).
package kotlinx.android.synthetic.main.activity_multi_sla_upgrade

import android.app.Activity
import android.widget.Button
import android.widget.TableLayout
import android.widget.TextView
import com.prirotor.mdvr.direct.R

val Activity.checkbox: TextView
    get() = findViewById<TextView>(R.id.checkbox)!!

val Activity.cancel_btn: Button
    get() = findViewById<Button>(R.id.cancel_btn)!!

val Activity.ok_btn: Button
    get() = findViewById<Button>(R.id.ok_btn)!!

val Activity.tabLayout: TableLayout
    get() = findViewById<TableLayout>(R.id.tabLayout)!!

/*
 * Shows a modal dialog for choosing channel 1 or 2, sized from the screen's pixel dimensions. The
 * host assigns the two click listeners and then shows the fragment. The listeners are attached to
 * the buttons while the dialog is built, and the cancel button just dismisses it.
 */
package com.prirotor.mdvr.direct.p3common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.databinding.DialogDirectP3ChannelSelectBinding
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment

class DirectP3ChannelSelectFragment : BaseDialogFragment() {
    /**
     * Both listeners must be set before the dialog is created, because assigning them later does
     * not reach the buttons.
     */
    var btn1ClickListener: View.OnClickListener? = null
    var btn2ClickListener: View.OnClickListener? = null
    private lateinit var viewBinding: DialogDirectP3ChannelSelectBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewBinding = DialogDirectP3ChannelSelectBinding.inflate(LayoutInflater.from(context))
        viewBinding.btnChannel1.text = "${getString(R.string.channel)}1"
        viewBinding.btnChannel2.text = "${getString(R.string.channel)}2"
        viewBinding.commonCancelBtn.setOnClickListener {
            dismiss()
        }
        viewBinding.btnChannel1.setOnClickListener(btn1ClickListener)
        viewBinding.btnChannel2.setOnClickListener(btn2ClickListener)
        // Fills the tip's format placeholder with an empty string.
        viewBinding.textTip.text = String.format(getString(R.string.select_calibration_channel_tip), "")
        // Throws if the fragment is not attached to a context.
        val dialog = Dialog(context!!, R.style.DialogStyle)
        // Touches outside do not close the dialog, so the user has to use its buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(viewBinding.root)
        val window = dialog.window
        val layoutParams = window!!.attributes
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        // Integer math multiplies before dividing. On a 1920x1080 screen this gives a window 960
        // wide and 648 high.
        val windowWidth = width * 1 / 2
        val windowHeight = height * 3 / 5
        layoutParams.width = windowWidth
        layoutParams.height = windowHeight
        dialog.window!!.attributes = layoutParams
        return dialog
    }
}

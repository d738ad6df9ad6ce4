package app.zenrevo

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import mirroring.AudioDialogShowListener

/** Styles the stop dialog as the screen's other dialogs. */
class StopShowListener(context: Context, fragment: ZenreVoFragment, activity: FragmentActivity?) :
    DialogInterface.OnShowListener by AudioDialogShowListener(fragment)

/*
 * Handles clicks for several screens through one listener class, choosing what to do from an
 * integer action code and casting the owner to the type that code expects, so a mismatched owner
 * throws ClassCastException. Codes 0 to 3 open a clear-storage confirmation, the FAQ screen, the
 * mirroring start or stop flow, and the purchase screen during onboarding; any other code forwards
 * the click to a list item holder's callback. The mirroring branch either stops a running session,
 * starts with audio when the permission is held, requests that permission, or shows a warning
 * dialog that is cached on the fragment.
 */
package app.actions

import android.content.pm.PackageManager
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.onboarding.OnBoardingActivity
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.tcl.R
import common.ContinueWithoutAudioListener
import common.EnableAudioListener
import androidx.core.content.ContextCompat
import faq.FaqFragment
import home.DialogDismissListener
import app.help.HelpMenuFragment
import items.ListItemHolder
import mirroring.AudioDialogShowListener
import app.zenrevo.ZenreVoFragment
import onboarding.OnboardingPage3Fragment
import purchase.PurchaseFragmentHuawei
import app.ui.screens.PurchaseFragment

class ActionClickListener(val action: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> {
                // The owner's context is cast to HomeActivity, so this only works while the help
                // fragment is attached to that activity; a null context throws.
                val helpFragment = owner as HelpMenuFragment
                val faqFragment = FaqFragment()

                (helpFragment.context as HomeActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.help_menu_sub_container, faqFragment, "FAQFragment")
                    .addToBackStack("FAQFragment")
                    .commit()
            }

            0 -> {
                val clearStorageFragment = owner as ClearDataFragment

                // The confirmation dialog only wires the buttons; the positive listener receives
                // the fragment and does the clearing.
                val builder = AlertDialog.Builder(clearStorageFragment.requireActivity())
                builder.setMessage(R.string.clear_storage_msg)
                builder.setPositiveButton(R.string.okay, ClearStorageListener(clearStorageFragment))
                builder.setNegativeButton(R.string.cancel, DialogDismissListener())
                val dialog = builder.create()
                dialog.show()

            }

            3 -> {
                val onBoardingPage3Fragment = owner as OnboardingPage3Fragment

                val purchaseFragment: Fragment
                // A null context or package name makes the comparison false, so the standard
                // PurchaseFragment is the fallback; the vendor-specific screen is picked only when
                // the package name contains that marker.
                if ((onBoardingPage3Fragment.context?.packageName?.contains("huawei")) == true) {
                    purchaseFragment = PurchaseFragmentHuawei()
                } else {
                    purchaseFragment = PurchaseFragment()
                }

                // The onboarding fragment must be attached to OnBoardingActivity, or this cast
                // throws.
                val fm = (onBoardingPage3Fragment.context as OnBoardingActivity).supportFragmentManager

                fm.beginTransaction()
                    .replace(R.id.root, purchaseFragment, "PurchaseFragment")
                    .addToBackStack("PurchaseFragment")
                    .commit()
            }

            2 -> {
                val mirroringFragment = owner as ZenreVoFragment
                // A button showing the stop label means mirroring is running, so the click
                // stops it, whatever the audio choice, and no audio dialog is shown.
                if (mirroringFragment.binding.startMirroringTextView.text == mirroringFragment.resources.getString(R.string.stop_mirroring)) {
                    mirroringFragment.startMirroring(false)
                    return
                }
                // A checked audio toggle means the user wants mirroring with audio.
                if (mirroringFragment.binding.audioToggle.isChecked) {
                    @Suppress("DEPRECATION")
                    if (mirroringFragment.permissionUtils.hasPermission(mirroringFragment.audioPermission)) {
                        mirroringFragment.startMirroringWithAd(true)
                    } else {
                        // The pending choice is recorded on the fragment before any request is
                        // made.
                        mirroringFragment.pendingAudioEnable = true
                        val permission = mirroringFragment.audioPermission
                        val requestCode = mirroringFragment.permissionRequestCode
                        // A result of -1 means the permission is denied, so a request is made only
                        // when it is not already granted, once, as on the toggle.
                        if (ContextCompat.checkSelfPermission(mirroringFragment.requireContext(), permission) == PackageManager.PERMISSION_DENIED) {
                            // This fragment-level request is deprecated; the result is delivered
                            // to the fragment with the same request code.
                            mirroringFragment.requestPermissions(arrayOf(permission), requestCode)
                        }
                    }

                } else {
                    // With audio off, the user is warned first instead of mirroring starting
                    // straight away.
                    val customTitle = FentaLinTextView(mirroringFragment.requireContext()).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        text = mirroringFragment.resources.getString(R.string.audio_warning_title)
                        setTextColor(mirroringFragment.resources.getColor(R.color.font_empahsised))
                        setPadding(mirroringFragment.horizontalPaddingPx.toInt(), mirroringFragment.verticalPaddingPx.toInt(), mirroringFragment.horizontalPaddingPx.toInt(), 0)
                    }
                    if (mirroringFragment.activity != null) {
                        // The dialog is built once and kept on the fragment, so later clicks
                        // reshow the same dialog; the show listener is attached only on that first
                        // build and stays with it.
                        var dialog = mirroringFragment.rationaleDialog
                        if (dialog == null) {
                            val builder = AlertDialog.Builder(mirroringFragment.requireActivity())
                            builder.setCustomTitle(customTitle)
                            builder.setMessage(R.string.audio_warning)
                            builder.setPositiveButton(R.string.enable_audio, EnableAudioListener(1, mirroringFragment))
                            builder.setNegativeButton(R.string.continue_without_audio, ContinueWithoutAudioListener(1, mirroringFragment))
                            dialog = builder.create()
                            mirroringFragment.rationaleDialog = dialog
                            dialog.setOnShowListener(AudioDialogShowListener(mirroringFragment))
                            dialog.show()
                        } else {
                            dialog.show()
                        }
                    }
                }
            }

            else -> {
                // Unlike ButtonClickListener's fallback, this calls onActionClick and passes no
                // item.
                val holder = owner as ListItemHolder
                holder.callback.onActionClick()
            }
        }
    }


}

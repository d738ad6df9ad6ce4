/*
 * Dispatches clicks from several screens through one listener: code selects both the action and
 * the type target is cast to, so a mismatched pair throws ClassCastException. Codes 0 to 4 reload
 * the browser, open other apps in the help menu, show the auto-renew terms page, close the
 * renderer list with an optional FAQ, and forward a history item; any other code toggles password
 * masking.
 */
package app.browser

import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentActivity

import app.devices.Logger
import app.help.HelpMenuFragment
import app.items.HistoryItem
import app.localize.LocalizeUtils
import app.otherapps.OtherAppsFragment
import app.password.PasswordToggleDelegate
import app.renderer.RendererListFragment
import purchase.PurchaseFragmentHuawei

import com.fentalin.tcl.R

class ActionClickListener(val code : Int, val target : Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when(code) {
            0 -> {
                val browser = target as BrowserFragment
                browser.ninjaWebView.reload()
            }
            1 -> {
                val helpMenu = target as HelpMenuFragment
                val otherApps = OtherAppsFragment()
                val supportFragmentManager = helpMenu.requireActivity().supportFragmentManager
                // The back stack entry makes pressing back return to the help menu content.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.help_menu_sub_container, otherApps, "OtherAppsFragment")
                    .addToBackStack("OtherAppsFragment")
                    .commit()
            }
            2 -> {
                val purchase = target as PurchaseFragmentHuawei
                Log.d(purchase.logTag, "autoRenew clicked")
                Log.d(purchase.logTag, "goToAutoRenew")
                // first platform whose name is part of the application id
                val platforms = LocalizeUtils.platforms
                var platform = "firetv"
                // Reads indices 0 to 9, so platforms needs at least ten entries; the first one
                // contained in the fixed application id wins, otherwise the default set above
                // stays.
                for (i in 0 until 10) {
                    if ("com.castwave.tcl".contains(platforms[i])) {
                        platform = platforms[i]
                        break
                    }
                }
                val languageCode = LocalizeUtils.getLanguageCode()
                var link = "http://www.castwave.example/" + "google" + "-app-gallery-renew-terms-" + platform + "-android/"
                // One platform gets a policy page ending in the language code instead of the
                // renew-terms page named after the platform.
                if (platform.equals("roku", ignoreCase = true)) {
                    link = "http://www.castwave.example/" + "google" + "-app-gallery-policy-roku-android-" + languageCode
                }
                Log.d("LocalizeUtils", "autoRenewLink = " + link)
                val title = purchase.resources.getString(R.string.auto_renew_term)
                purchase.showWebPage(link, title)
            }
            3 -> {
                val rendererList = target as RendererListFragment
                rendererList.dismiss()
                // With no activity, nothing opens and only a log line is written.
                if (rendererList.activity == null) {
                    Logger.log("RendererListFragment", "activity null")
                } else {
                    val activity = rendererList.activity as FragmentActivity
                    val supportFragmentManager = activity.supportFragmentManager
                    var count = supportFragmentManager.backStackEntryCount
                    // The FAQ opens unless it is already on top: with two entries, count becomes
                    // 1, the topmost entry, so repeated clicks don't stack FAQ screens.
                    if (count > 0) {
                        count--
                        if ("FAQFragment" != supportFragmentManager.getBackStackEntryAt(count).name) {
                            rendererList.showFaqFragment()
                        }
                    } else {
                        rendererList.showFaqFragment()
                    }
                }
            }
            4 -> {
                val item = target as HistoryItem
                item.listener.onItemSelected(item.entry)
            }
            else -> {
                val toggle = target as PasswordToggleDelegate
                val editText = toggle.editText
                if (editText != null) {
                    // The cursor end is saved before the masking changes and restored after; a
                    // negative value means no selection and is skipped.
                    val selectionEnd = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // Lets the delegate refresh its toggle to match the new masking state.
                    toggle.updateToggleState()
                }
            }
        }
    }
}

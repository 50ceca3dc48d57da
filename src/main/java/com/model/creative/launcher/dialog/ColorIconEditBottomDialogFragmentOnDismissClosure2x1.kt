/*
 * Suspend block that walks the launcher's workspace items and then its all-apps list. It reapplies
 * each icon from the model's mIconCache rather than from the dialog's selectedCache.
 */
package com.model.creative.launcher.dialog

import com.model.creative.launcher.LauncherModel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

// Reapplies the launcher's icons to every workspace item and every app
internal class ColorIconEditBottomDialogFragmentOnDismissClosure2x1(
    val fragment: ColorIconEditBottomDialogFragment,
    val adaptedIcon: AtomicReference<Boolean?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        // adaptedIcon is read again for every item, and null and false both give unadapted icons.
        LauncherModel.sBgDataModel.workspaceItems.forEach { item ->

            fragment.applyIcon(
                item,
                fragment.launcher.model.mIconCache,
                adaptedIcon.get() == true
            )

        }

        fragment.launcher.model.mBgAllAppsList.data.forEach {

            fragment.applyIcon(
                it,
                fragment.launcher.model.mIconCache,
                adaptedIcon.get() == true
            )

        }

    }

}

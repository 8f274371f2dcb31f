/*
 * Gives a bottom sheet dialog rounded top corners. When the dialog is shown, it replaces the sheet
 * container's background with a shape drawable filled with the theme's surface colour. Subclasses
 * change the radius by overriding the pixel property, which is read again at each show.
 */
package app.color2

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.display.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * A bottom sheet whose top corners are rounded by [cornerRadiusBottomSheetDialog] pixels.
 */
open class RoundedBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The value is in pixels, not dp; the default converts 16 dp for the current display.
     */
    open val cornerRadiusBottomSheetDialog: Float
        get() = DisplayUtils.dpToPx(16f)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet is looked up when the dialog shows; if it is not found, the listener returns
        // and the dialog keeps its default background.
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            val radius = cornerRadiusBottomSheetDialog
            // Only the top two corners are rounded, so the bottom corners stay square.
            val shape = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                .build()
            // The sheet draws the rounded background and clips its content to it.
            sheet.background = MaterialShapeDrawable(shape).apply {
                // The fill is the colorSurface of the sheet's theme, or white when the theme lacks
                // that attribute.
                fillColor = ColorStateList.valueOf(
                    MaterialColors.getColor(sheet, com.google.android.material.R.attr.colorSurface, Color.WHITE)
                )
            }
            sheet.clipToOutline = true
        }
        // Dialog keeps a single show listener, so setting another one on this dialog later
        // replaces the rounding.
        return dialog
    }
}

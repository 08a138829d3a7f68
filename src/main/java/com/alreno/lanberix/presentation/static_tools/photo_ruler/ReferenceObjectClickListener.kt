/*
 * Handles a tap in the reference-object list. The last row opens the add-value dialog. Any other
 * row reads the matching row from the Objects table, stores its name and length as the selected
 * reference, logs the choice and refreshes the ruler views. The list dialog is closed in both
 * cases.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.data.model.static_tools.Dimensions
import app.ui3.DatabaseHelper

class ReferenceObjectClickListener(val viewer: PhotoViewer, val dialog: AlertDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val infoButton = PhotoViewer.infoButton
        val context: Context = viewer
        // The last adapter position is reserved for the add-object entry, so only earlier
        // positions map to table rows.
        if (position != MainActivity.objectAdapter!!.getCount() - 1) {
            MainActivity.selectedObjectPosition = position

            val dbHelper = DatabaseHelper(context)
            val database = dbHelper.getWritableDatabase()
            val cursor = database.query("Objects", null, null, null, null, null, null)

            val nameColIndex = cursor.getColumnIndexOrThrow("name")
            val lengthColIndex = cursor.getColumnIndexOrThrow("length")

            if (cursor.moveToFirst()) {  // moving cursor to the FIRST element
                // Stepping forward position times assumes the table's row order matches the list
                // order; for example, position 2 lands on the third row.
                for (i in 0 until position) {
                    cursor.moveToNext()  // moving position of the cursor to the next element
                }

                val selectedObjectLengthStr = cursor.getString(lengthColIndex)
                MainActivity.objectLength = selectedObjectLengthStr.toDouble()
                MainActivity.selectedObjectName = cursor.getString(nameColIndex)

                // Lengths that are not among the known length names are logged as CUSTOM.
                val variableName = DatabaseHelper.LENGTH_NAMES[selectedObjectLengthStr] ?: "CUSTOM"
                viewer.analytics.referenceObjectSelect(variableName)

                MainActivity.previousObjectName = MainActivity.selectedObjectName
                PhotoViewer.activated = false

                Dimensions.referenceValueIsKnown = true
                viewer.navigationView.invalidate()
                PhotoViewer.rulerView.activationView.visibility = View.VISIBLE
                PhotoViewer.rulerView.invalidate()
                PhotoViewer.rulerView.markersWereMoved = false
                viewer.showReferenceDialog(viewer)
            }
            cursor.close()
            database.close()
            // The ruler is refreshed even when the table had no rows.
            PhotoViewer.rulerView?.apply {
                updateAllElements()
                updateControls()
            }
        } else { // Add_object_button
            PhotoViewer.rulerView.createAddValueDialog()
        }
        dialog.dismiss()
    }
}

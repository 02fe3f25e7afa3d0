/*
 * A shared, stateless predicate over ModalBottomSheetValue whose argument is never read.
 */
package ui

import androidx.compose.material.ModalBottomSheetValue

// Accepts every sheet state change.
object ImageStateTrueTwo : (ModalBottomSheetValue) -> Boolean {

    override fun invoke(modalBottomSheetValue: ModalBottomSheetValue): Boolean {
        return true
    }
}

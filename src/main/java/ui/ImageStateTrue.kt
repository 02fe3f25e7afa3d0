package ui

import androidx.compose.material.ModalBottomSheetValue

// Accepts every sheet state change.
object ImageStateTrue : (ModalBottomSheetValue) -> Boolean {

    /**
     * Returning true lets every state change through, including Hidden.
     */
    override fun invoke(modalBottomSheetValue: ModalBottomSheetValue): Boolean {
        return true
    }
}

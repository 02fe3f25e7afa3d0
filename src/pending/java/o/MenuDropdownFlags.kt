package o

object MenuDropdownFlags {
    /**
     * Backed by a DoubleTapDetector built with a supplier that always answers false.
     */
    val flag: ScrollSession<Boolean> = DoubleTapDetector(MenuDropdownFalseLambda)
}

/*
 * Sets the controller's state to 4, then posts a FollowUpRunnable with a 500 delay.
 */
package o

class StepRunnable(private val controller: StepController) : Runnable {

    override fun run() {
        controller.stateHolder.setState(4)
        controller.handler.postDelayed(FollowUpRunnable(controller), 500)
    }
}

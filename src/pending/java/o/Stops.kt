/*
 * A single shared MagnifierParams built from three shapes of 4, 4 and 0 dp.
 */
package o

import androidx.room.RoomDatabase

object Stops {
  val shapes: MagnifierParams = MagnifierParams(
    SuspendAnimate.shapeOf(DpFactory.of(4.0f)) as RoomDatabase.write,
    SuspendAnimate.shapeOf(DpFactory.of(4.0f)) as RoomDatabase.write,
    SuspendAnimate.shapeOf(DpFactory.of(0.0f)) as RoomDatabase.write
  )
}

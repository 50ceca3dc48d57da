package app.random

import java.util.Random

/** One random source shared by the views that pick random delays. */
class RandomUtil private constructor() {
    val generator = Random()

    companion object {
        val instance: RandomUtil by lazy { RandomUtil() }
    }
}

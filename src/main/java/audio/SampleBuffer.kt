package audio

/**
 * The audio samples MzAnalyzer collects until it has a frame to analyse: written at the end, read
 * from the start.
 */
class SampleBuffer {
    private var samples = ShortArray(0)

    /** Appends the first [length] samples. */
    @Synchronized
    fun write(data: ShortArray, length: Int) {
        val n = length.coerceIn(0, data.size)
        samples = samples.copyOf(samples.size + n).also { System.arraycopy(data, 0, it, samples.size, n) }
    }

    /** The first [count] samples (fewer when fewer are held), taken out of the buffer. */
    @Synchronized
    fun read(count: Int): ShortArray {
        val n = count.coerceIn(0, samples.size)
        val frame = samples.copyOfRange(0, n)
        samples = samples.copyOfRange(n, samples.size)
        return frame
    }

    @Synchronized
    fun size(): Int = samples.size

    @Synchronized
    fun clear() {
        samples = ShortArray(0)
    }
}

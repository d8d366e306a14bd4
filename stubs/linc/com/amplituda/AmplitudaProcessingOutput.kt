// Part of the Amplituda stand-in (see Amplituda.kt).
package linc.com.amplituda

/** The outcome of decoding one file */
class AmplitudaProcessingOutput(private val outcome: Result<List<Int>>) {
    /** The amplitudes; on failure [errorListener] gets the error and the result has none */
    fun get(errorListener: (Throwable) -> Unit): AmplitudaResult = AmplitudaResult(
        outcome.onFailure(errorListener).getOrDefault(emptyList())
    )
}

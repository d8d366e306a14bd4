// Part of the Amplituda stand-in (see Amplituda.kt).
package linc.com.amplituda

class AmplitudaResult(private val amplitudes: List<Int>) {
    fun amplitudesAsList() = amplitudes
}

package scan

/** What a [ScanTask] reports: each device that joined, then the end of the pass. */
interface ScanListener {
    fun onScanResult(scanResult: ScanResult)

    fun onScanFinished()
}

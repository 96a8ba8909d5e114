// Stand-in for the licence and trial servers (not to be had here): every request is refused as a server error (503), whatever the address.
package com.jalrolio.midosisoffline.license

class RefusingApiTransport : DirectApiTransport {
    override fun postJson(url: String, body: String) = LicenseServerResponse(503, "")

    override fun getJson(url: String, noCache: Boolean) = LicenseServerResponse(503, "")
}

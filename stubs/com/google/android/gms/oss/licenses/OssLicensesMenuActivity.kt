// Stand-in for play-services-oss-licenses' licence list Activity (the library is not served here): the About screen only starts it.
package com.google.android.gms.oss.licenses

import androidx.appcompat.app.AppCompatActivity

open class OssLicensesMenuActivity : AppCompatActivity()

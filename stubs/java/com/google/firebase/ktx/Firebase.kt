// Stand-in for Firebase (com.google.firebase.ktx.Firebase), which no registry serves: the entry point
// of the crash-reporting stand-in in com.google.firebase.crashlytics.ktx.
package com.google.firebase.ktx

object Firebase

/*
 * App-owned type that is exactly SharedPreferences and adds no members of its own.
 */
package app.preferences2

import android.content.SharedPreferences

interface AppSharedPreferences : SharedPreferences

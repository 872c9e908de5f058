/*
 * Carries the generic List of CountryCodeBean type for Gson deserialization.
 */
package com.game.mail.viewmodel

import com.game.mail.models.local.CountryCodeBean
import com.google.gson.reflect.TypeToken

class CountryListTypeToken : TypeToken<List<CountryCodeBean>>() {
}

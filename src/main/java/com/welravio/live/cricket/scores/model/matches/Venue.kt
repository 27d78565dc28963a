/*
 * Holds a venue's name, location and timezone, with latitude and longitude kept as strings.
 */
package com.welravio.live.cricket.scores.model.matches

class Venue {
  var lat: String? = null
  var location: String? = null
  var long: String? = null
  var name: String? = null
  var timezone: String? = null
}

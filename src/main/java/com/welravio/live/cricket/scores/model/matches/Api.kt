/*
 * An empty class with no members, state or behaviour.
 */
package com.welravio.live.cricket.scores.model.matches

class Api

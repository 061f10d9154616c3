/*
 * One guide entry: a title and its start date and time.
 */
package unnamed

import java.time.LocalDateTime

class Program(val title: String, val start: LocalDateTime)

/* Stand-in for Google datatransport's internal LogEventDropped.Reason (Y3.c_2, not served here): only the members this app calls. */
package Y3;

public enum c_2 {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}

package bytes;

/**
 * How long a sink or source may wait. A Buffer never waits, so its timeout has no deadline.
 */
public class Timeout {
}

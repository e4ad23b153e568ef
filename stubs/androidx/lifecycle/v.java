package androidx.lifecycle;

/**
 * Stand-in for androidx's SavedStateHandle. Nothing is saved here, so it holds nothing.
 */
public class v {
}

// Stands in for Fragmentation's ExtraTransaction (the library is not served): the start variant
// that leaves the starting fragment shown underneath.
package me.yokeyword.fragmentation;

public final class ExtraTransaction {

    private final SupportFragment from;

    ExtraTransaction(SupportFragment from) {
        this.from = from;
    }

    public void startDontHideSelf(ISupportFragment to) {
        from.push((SupportFragment) to, false);
    }
}

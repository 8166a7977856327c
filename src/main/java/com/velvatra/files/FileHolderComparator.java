package com.velvatra.files;

import java.util.Comparator;

/**
 * An abstract class that allows custom sorting for file lists using the
 * {@link Collections#sort(List, Comparator)} method.
 * <p>
 * Inherit this to add new comparators. Automatically performs ascending and
 * descending orders also.
 */
abstract class FileHolderComparator implements Comparator<FileHolder> {
    protected boolean ascending = true;

    public FileHolderComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(FileHolder lhs, FileHolder rhs) {
        // Descending order swaps the operands instead of negating the result. Subclasses only
        // write ascending logic, and a result of Integer.MIN_VALUE never has to be negated.
        FileHolder left = ascending ? lhs : rhs;
        FileHolder right = ascending ? rhs : lhs;
        return compareItems(left, right);
    }

    /**
     * Internal compare method that should be implemented by subclasses.
     * <p>
     * The contract is the same as in {@link Comparator#compare(Object, Object)}
     * but subclasses only need to specify the sorting order before the call,
     * the implementations must always do an ascending order based on the given
     * parameters.

     * @param lhs The left hand side.
     * @param rhs The right hand side.
     * @return The comparison result.
     * @see Comparator#compare(Object, Object)
     */
    protected abstract int compareItems(FileHolder lhs, FileHolder rhs);
}

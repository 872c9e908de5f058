/*
 * Lets a Kotlin two-argument function serve as a java.util.Comparator: compare calls it and reads
 * the result as a Number, taking its int value.
 */
package com.game.mail.models.contract.list;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {

        return ((Number) comparison.invoke(obj, obj2)).intValue();
    }

    public ComparatorAdapter(kotlin.jvm.functions.Function2 contractSortComparator) {
        this.comparison = contractSortComparator;
    }

    public final kotlin.jvm.functions.Function2 comparison;
}

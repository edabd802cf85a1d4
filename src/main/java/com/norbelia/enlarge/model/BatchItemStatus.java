/*
 * Lists the four states a batch item can be in, with a cached EnumEntries view in declaration
 * order.
 */
package com.norbelia.enlarge.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BatchItemStatus {
    PENDING,
    PROCESSING,
    DONE,
    FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

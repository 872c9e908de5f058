/*
 * Sorts mail by received date, newest first, by passing the second item's date before the first's
 * to Long.compare. Equal dates compare as 0.
 */
package com.game.mail.models.search;

import com.game.mail.room.entity.MailDetailInfo;

import java.util.Comparator;

public final class MailDateComparator implements Comparator<MailDetailInfo> {

    // Newest mail first
    @Override // java.util.Comparator
    public final int compare(MailDetailInfo first, MailDetailInfo second) {
        return Long.compare(second.getMailEntity().getReceivedDate(), first.getMailEntity().getReceivedDate());
    }
}

package com.game.mail.models.mail.list;

import java.util.Comparator;

import model.MailGroup;

public final class MailSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Orders MailGroups by lastMail timestamp, passing obj2's value first.
        return Long.compare(((MailGroup) obj2).lastMail.timestamp, ((MailGroup) obj).lastMail.timestamp);
    }
}

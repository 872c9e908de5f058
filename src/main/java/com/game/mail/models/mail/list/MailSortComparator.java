package com.game.mail.models.mail.list;

import java.util.Comparator;

import app.ui.model.MailGroup;

public final class MailSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Orders MailGroups by their header's day, passing obj2's value first.
        return Long.compare(((MailGroup) obj2).getHeader().getTime(), ((MailGroup) obj).getHeader().getTime());
    }
}

package cn.galritra.baseframe.entity;

import java.util.List;

/**
 * A page of a paged list answer.
 */
public abstract class BasePage<T> {
    public abstract List<T> getPageData();

    /** Whether this is the first page (the list is replaced, not appended). */
    public abstract boolean isRefresh();

    public abstract boolean isEmpty();

    /**
     * ListFragment turns false into no more data, which ends load-more.
     */
    public abstract boolean hasMore();
}

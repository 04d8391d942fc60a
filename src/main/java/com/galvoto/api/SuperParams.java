package com.galvoto.api;

/**
 * Paging shared by every request's Params: page (zero-based) and size for the lists that count in
 * pages, pointer and limit for those that count in items.
 */
public class SuperParams {
    private int page = 0;
    private int size = 20;
    private int pointer = 0;
    private int limit = 20;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPointer() {
        return pointer;
    }

    public void setPointer(int pointer) {
        this.pointer = pointer;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}

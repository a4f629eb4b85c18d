package com.misanix.liverfatstudy.model.questionnaire;

/**
 * One list entry: an id, the data it shows and its view type. Two entries are equal when their
 * ids are, so a list holds each questionnaire once.
 */
public class RecycleViewItemData<T> {
    private String id;
    private T data;
    private int type;

    public RecycleViewItemData(String id, T data, int type) {
        this.id = id;
        this.data = data;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecycleViewItemData)) {
            return false;
        }
        String otherId = ((RecycleViewItemData<?>) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}

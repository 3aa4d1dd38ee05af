/*
 * Acts as a CopyOnWriteArrayList that tells registered listeners when an element is added, removed
 * or the list is cleared. Only add(E), both forms of remove and clear fire callbacks; other
 * inherited changes are not overridden here. The listener list is created on the first
 * registration, and each callback receives this list together with the affected element.
 */
package com.example.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CustomArrayList<E> extends CopyOnWriteArrayList <E>{

    private List<OnDataChangeListener<E>> mListener;

    public void addOnDataChangeListener(OnDataChangeListener<E> listener) {
        if(mListener == null) {
            mListener = new ArrayList<>();
        }
        // Adding a listener that is already registered, as judged by equals, does nothing.
        if(!mListener.contains(listener)) {
            mListener.add(listener);
        }
    }

    public void removeOnDataChangeListener(OnDataChangeListener<E> listener) {
        if(listener != null && mListener != null) {
            mListener.remove(listener);
        }
    }

    @Override
    public boolean add(E e) {

        // CopyOnWriteArrayList.add always returns true, so listeners are notified on every add.
        boolean res = super.add(e);
        if(mListener != null) {
            for (OnDataChangeListener<E> listener : mListener) {
                listener.onAddData(this,e);
            }
        }
        return res;
    }

    @Override
    public boolean remove(Object o) {
        boolean res = super.remove(o);
        // Listeners are told only when an element was really removed. The argument is passed to
        // them with an unchecked cast to E.
        if(res && mListener != null) {
            for (OnDataChangeListener<E> listener : mListener) {
                listener.onRemoveData(this, (E) o);
            }
        }
        return res;
    }

    @Override
    public E remove(int index) {
        // A bad index throws here, before any listener is notified.
        E res = super.remove(index);
        if(mListener != null) {
            for (OnDataChangeListener<E> listener : mListener) {
                listener.onRemoveData(this, res);
            }
        }
        return res;
    }



    @Override
    public void clear() {
        super.clear();
        // clearAll fires even when the list was already empty.
        if(mListener != null && mListener.size() > 0) {
            for(OnDataChangeListener<E> listener : mListener) {
                listener.clearAll();
            }
        }
    }

    public interface OnDataChangeListener<E> {
        void onAddData(CustomArrayList<E> list, E e);
        void onRemoveData(CustomArrayList<E> list, E e);
        void clearAll();
    }
}

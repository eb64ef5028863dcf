// Stand-in for the web engine's org.chromium.base.ObserverList: a list of observers.
package org.chromium.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObserverList<E> implements Iterable<E> {
    private final List<E> mObservers = new ArrayList<>();

    public boolean addObserver(E observer) {
        if (observer == null || mObservers.contains(observer)) return false;
        return mObservers.add(observer);
    }

    public boolean removeObserver(E observer) {
        return mObservers.remove(observer);
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(mObservers).iterator();
    }
}

/*
 * Keeps a tree of elements in a HashMap from each element to its Entry, seeded with the root, and
 * walks it in pre-order through nested iterators. The constructor and clear create the root entry
 * with a null parent. addEntry has the entry's parent record it as a child and then registers it
 * in the map. EntryIterator yields its starting entry first, then each child, building a
 * sub-iterator for any child that has children of its own. ElementIterator turns entries into
 * their nodes, and neither iterator supports remove.
 */
package com.zentezo.comp.commons.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Tree结构数据, 只实现部分
 * 
 */
public class Tree<E> {
	
    private final E root;
    /**
     * Keyed by element, so elements equal under equals/hashCode share one slot, and a later entry
     * for an equal element replaces the earlier one.
     */
    private final Map<E, Entry<E>> entries;
    /**
     * Only stored; nothing in this class computes it, so it holds whatever setDepth last set,
     * starting at 0.
     */
    private int depth = 0;

    // 缺省
    public Tree(E root) {
        this(root, 16);
    }
    
    //set, package访问，不暴露给外部操作
    void setDepth(int newDepth){
        this.depth = newDepth;
    }
    
    //get
    public int getDepth(){
        return this.depth;
    }
    
    
    // 指定初始容量
    public Tree(E root, int initialCapacity) {
        this.entries = new HashMap<E, Entry<E>>(initialCapacity);
        this.root = root;
        this.entries.put(root, new Entry<E>(this, root, null));
    }

    public void clear() {
        // After clear the map holds only a fresh root entry, so size() returns 1.
        entries.clear();
        entries.put(root, new Entry<E>(this, root, null));
    }



    public boolean contains(Object o) {
        return entries.containsKey(o);
    }


    public boolean containsAll(Collection<?> c) {
        return entries.keySet().containsAll(c);
    }

    /**
     * 只有同一个对象才相等
     * @param o		其它对象
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        return false;
    }


    public boolean isEmpty() {
        return entries.isEmpty();
    }


    public Iterator<E> iterator() {
        return new ElementIterator(entryIterator());
    }
   
    
    public int size() {
        // The root is put in the map at construction and again by clear, and nothing here removes
        // it, so the count is at least 1.
        return entries.size();
    }


    //root的
    public Entry<E> getRootEntry() {
        return entries.get(root);
    }

    public Entry<E> getEntry(E node) {
        // Returns null for an element that was never added; entryIterator(node) with such an
        // element then throws NullPointerException in the EntryIterator constructor.
        return entries.get(node);
    }

    //整棵树的EntryIterator
    public Iterator<Entry<E>> entryIterator() {
        return new EntryIterator(getRootEntry());
    }

    public Iterator<Entry<E>> entryIterator(E node) {
        return new EntryIterator(getEntry(node));
    }

    //添加Entry...
    void addEntry(Entry<E> entry) {
        // The entry's parent must already be set and non-null; the parent is told about the child
        // before the child is registered.
        entry.getParent().addChildEntry(entry);
        entries.put(entry.getNode(), entry);
    }


    //===================================================================================
    //Inner Class
    //===================================================================================

    private class EntryIterator implements Iterator<Entry<E>> {

        //下一个节点， 可能为Root
        private Entry<E> next;     
        //本节点应该有的Children
        private Iterator<Entry<E>> childIterator; 
        //子树
        private Iterator<Entry<E>> subTreeIterator;

        private EntryIterator(Entry<E> root) {
            this.next = root;
            // A leaf gets no child iterator, so iteration yields the leaf alone.
            this.childIterator = root.getNumChildren() == 0 ? null : root.getChildren().iterator();
        }


        public boolean hasNext() {
            // Advances only after the previous element was taken, and finishes the current subtree
            // before moving to the next child; for root R with children A (with child A1) and B,
            // the order is R, A, A1, B.
            if (next == null) {
                if (subTreeIterator != null) {
                    if (subTreeIterator.hasNext()) {
                        next = subTreeIterator.next();
                    } else {
                        subTreeIterator = null;
                    }
                }

                if (next == null && childIterator != null && childIterator.hasNext()) {
                    Entry<E> nextChild = childIterator.next();
                    if (nextChild.getNumChildren() > 0) {
                        subTreeIterator = new EntryIterator(nextChild);
                        // A sub-iterator yields its own root first, so next becomes that child
                        // itself.
                        next = subTreeIterator.next();
                    } else {
                        next = nextChild;
                    }
                }
            }
            
            return next != null;
        }


        public Entry<E> next() {
            if (!hasNext()) throw new NoSuchElementException();
            Entry<E> theNext = next;
            // Clearing next makes the following hasNext fetch a new element; repeated hasNext
            // calls without next skip nothing.
            next = null;
            return theNext;
        }


        public void remove() {
            throw new UnsupportedOperationException("remove");
        }
    }

    /**
     * 元素Iterator
     * 
     */
    private class ElementIterator implements Iterator<E> {
        private final Iterator<Entry<E>> entryIterator;

        private ElementIterator(Iterator<Entry<E>> entryIterator) {
            this.entryIterator = entryIterator;
        }

        public boolean hasNext() {
            return entryIterator.hasNext();
        }

        public E next() {
            if (!hasNext()) throw new NoSuchElementException();
            return entryIterator.next().getNode();
        }

        public void remove() {
            throw new UnsupportedOperationException("remove");
        }
    }

}

/*
 * A node in a tree that holds one element, its parent, its children and its depth from the root.
 * addChild first asks the owning tree whether the element is already present. It then builds the
 * child entry and gives it to the tree to register. Every new entry raises the tree's recorded
 * depth when it is deeper.
 */
package com.zentezo.comp.commons.utils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Entry<E> {
	private final Tree<E> tree;

	private final E node;

	private final Entry<E> parent;

	private List<Entry<E>> children;

	private final int depth;

	/**
	 * Root has depth 0 and each child its parent's plus one; a grandchild of the root gets 2, and
	 * a tree whose depth was 1 becomes 2.
	 */
	Entry(Tree<E> tree, E node, Entry<E> parent) {
		this.tree = tree;
		this.node = node;
		this.parent = parent;
		this.depth = parent == null ? 0 : parent.depth + 1;
		tree.setDepth(depth > tree.getDepth() ? depth : tree.getDepth());
	}

	public E getNode() {
		return node;
	}

	public Entry<E> getParent() {
		return parent;
	}

	public int getDepth() {
		return depth;
	}

	/**
	 * Duplicates throw IllegalArgumentException before any entry is built, so the tree's depth is
	 * not touched.
	 */
	public Entry<E> addChild(E child) {
		if (tree.contains(child)) {
			throw new IllegalArgumentException("Element '" + child + "' is "
					+ "already in the " + "tree.");
		}
		Entry<E> childEntry = new Entry<E>(tree, child, this);
		tree.addEntry(childEntry);
		return childEntry;
	}

	public int getNumChildren() {
		return children == null ? 0 : children.size();
	}

	public boolean hasChild() {
		if (getNumChildren() > 0)
			return true;
		return false;
	}

	/**
	 * Gives null, not an empty list, when there are no children; a non-null result is read-only.
	 */
	public List<Entry<E>> getChildren() {
		return children == null ? null : Collections.unmodifiableList(children);
	}

	/**
	 * children is created only when a first child is added, so get(0) finds an element whenever
	 * the list is non-null.
	 */
	public boolean isFirstChild(E child) {
		return ((children != null) && (child != null)) ? child.equals(children
				.get(0).getNode()) : false;
	}

	public boolean isLastChild(E child) {
		return ((children != null) && (child != null)) ? child.equals(children
				.get(children.size() - 1).getNode()) : false;
	}

	void addChildEntry(Entry<E> child) {
		if (children == null)
			children = new LinkedList<Entry<E>>();
		children.add(child);
	}

}

package app.main.listeners;

import androidx.lifecycle.ViewModel;

import g.n.c.m_2;
import g.q.u;

import kotlin.Pair;

/**
 * Holds results as pairs of an Integer and an m_2 value.
 */
public final class MainViewModel extends ViewModel {

	public u<Pair<Integer, m_2>> results;
}

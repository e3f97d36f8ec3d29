/*
 * Ties a RecordListFragment and a key string to a more-options click listener, with no callback
 * bodies here.
 */
package app.article;

import app.dialog.MoreOptionsFragment;

public final class OwnerKeyCallback implements MoreOptionsFragment.MoreClickListener {

  public final RecordListFragment owner;
  public final String key;

  public OwnerKeyCallback(RecordListFragment owner, String key) {
    this.owner = owner;
    this.key = key;
  }
}

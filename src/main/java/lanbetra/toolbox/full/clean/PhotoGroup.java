/*
 * Holds one group of photos with an expanded flag, a cached selection ratio, and helpers for
 * ordering and selection totals. The ratio is set by toggleChecked, applyCheckedRatio or
 * setCheckedRatio and rebuilt by recalcCheckedRatio. Changes to the photos or their selected flags
 * leave it stale until recalcCheckedRatio runs. Calling sortByModifiedTime after
 * moveReferenceToFront can move the reference photo away from the front again.
 */
package lanbetra.toolbox.full.clean;

import java.util.ArrayList;

public final class PhotoGroup {
    public long timestamp;
    public long totalSize;
    // Expansion state: true = expanded, false = collapsed
    public boolean expanded = true;
    // Selection ratio of items in this group
    private float checkedRatio = 0.0F;

    public ArrayList<PhotoItem> photos;

    public PhotoGroup() {
        this.photos = new ArrayList<PhotoItem>();
    }

    public void removePhoto(int position) {
        this.photos.remove(position);
    }

    public float getCheckedRatio() {
        return this.checkedRatio;
    }

    /**
     * Adds up the sizes of selected photos only. getSelectedCount counts the same set.
     */
    public long getSelectedSize() {
        long totalSelectedSize = 0L;
        for (PhotoItem photo : this.photos) {
            if (photo.selected) {
                totalSelectedSize += photo.size;
            }
        }
        return totalSelectedSize;
    }


    public int getSelectedCount() {
        int selectedCount = 0;
        for (PhotoItem p : this.photos) {
            if (p.selected) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * Swaps the first reference photo with index 0 instead of shifting, so [a, b, R, c] becomes
     * [R, b, a, c]. Without a reference, the list is unchanged.
     */
    public void moveReferenceToFront() {
        int length = this.photos.size();
        for (int i = 0; i < length; i++) {
            if (this.photos.get(i).reference) {
                PhotoItem referencePhoto = this.photos.get(0);
                this.photos.set(0, this.photos.get(i));
                this.photos.set(i, referencePhoto);
                return;
            }
        }
    }

    /**
     * Bubble sort with the newest modifiedTime first. Equal times keep their order, and any
     * exception ends the sort silently.
     */
    public void sortByModifiedTime() {
        if (this.photos != null || this.photos.size() != 0) {
            try {
                int n = this.photos.size();
                for (int i = 0; i < n; i++) {
                    for (int j = 0; j < n - 1 - i; j++) {
                        if (((PhotoItem) this.photos.get(j)).modifiedTime < ((PhotoItem) this.photos.get(j + 1)).modifiedTime) {
                            PhotoItem minPhoto = this.photos.get(j);
                            this.photos.set(j, this.photos.get(j + 1));
                            this.photos.set(j + 1, minPhoto);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Any non-zero ratio clears all photos, and only 0 selects all.
     */
    public void toggleChecked() {
        float from = getCheckedRatio();
        float dest = 0.0F;
        if (from == 0.0F) {
            dest = 1.0F;
        }
        applyCheckedRatio(dest);
    }

    /**
     * Sets only the stored ratio. Unlike applyCheckedRatio, it changes no photo's selection.
     */
    public void setCheckedRatio(float checkedRatio) {
        this.checkedRatio = checkedRatio;
    }

    public void applyCheckedRatio(float dest) {
        this.checkedRatio = dest;
        int N = this.photos.size();
        for (int i = 0; i < N; i++) {
            PhotoItem photo = this.photos.get(i);
            if (photo != null) {
                photo.setSelected(dest == 1.0F);
            }
        }
    }

    public float recalcCheckedRatio() {
        float count = 0.0F;
        int N = this.photos.size();
        for (int i = 0; i < N; i++) {
            PhotoItem photo = this.photos.get(i);
            if (photo != null && photo.isSelected()) {
                count += 1.0F;
            }
        }
        // 2 selected of 5 gives 0.4. An empty group yields NaN from float 0/0.
        this.checkedRatio = (count / ((float) N));
        return this.checkedRatio;
    }
}

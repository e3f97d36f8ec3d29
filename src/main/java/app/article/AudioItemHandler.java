/*
 * Scans storage for audio files for ImportAudioFragment and handles taps on a row's play icon.
 * subscribe fills the owner's audioFiles and reports through the emitter whether anything was
 * found. onItemChildClick starts or stops playback for the tapped row, sets the play status of
 * every entry and drives the owner's MediaPlayer. Both methods work only through the owner's
 * shared fields, so the adapter data and audioFiles must line up by position.
 */
package app.article;

import android.os.Environment;
import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;


public final class AudioItemHandler implements ObservableOnSubscribe<Object>, OnItemChildClickListener {
	public final ImportAudioFragment owner;

	public AudioItemHandler(ImportAudioFragment owner) {
		this.owner = owner;
	}

	@Override
	public void subscribe(ObservableEmitter<Object> callback) {
		ImportAudioFragment owner = this.owner;
		try {
			// Without mounted external storage nothing is scanned, and the result depends on
			// whatever audioFiles already holds.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// The clear is posted to the UI thread while scanning goes on in the current
				// thread.
				owner.requireActivity().runOnUiThread(owner.audioFiles::clear);
				String tab = owner.tab;
				// The selected tab picks the source. The two named tabs each scan one fixed
				// directory, and any other tab walks external storage recursively.
				if ("微信".equals(tab)) {
					File file = new File(owner.wechatDir);
					owner.scanAudioDirectory(file.listFiles());
				} else if ("QQ".equals(tab)) {
					File file = new File(owner.qqDir);
					owner.scanAudioDirectory(file.listFiles());
				} else {
					File file = Environment.getExternalStorageDirectory();
					owner.scanAudioFilesRecursive(file.listFiles());
				}
			}
			// Emits TRUE when at least one file is in the list and FALSE otherwise. An exception
			// anywhere above also yields FALSE.
			if (owner.audioFiles.size() > 0) {
				callback.onNext(Boolean.TRUE);
			} else {
				callback.onNext(Boolean.FALSE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onNext(Boolean.FALSE);
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int view_id) {
		ImportAudioFragment owner = this.owner;
		if (owner.audioFiles.size() != 0) {
			// view_id is used as the row position, and positions outside audioFiles are ignored.
			if (view_id < 0 || view_id >= owner.audioFiles.size()) {
				return;
			}
			owner.selectedAudio = ((AudioFileBean) adapter.getData().get(view_id));
			if (view.getId() == R.id.iv_status) {
				String file_path = owner.selectedAudio.getFilePath();
				String playStatus = owner.selectedAudio.getPlayStatus() + "";

				// A play status other than 0 means the row is active, so a tap stops playback.
				// Status 0 starts it.
				if (!playStatus.equals("" + 0)) {
					owner.stopPlayback();
				} else {
					// Only the selected entry gets status 1 and has its index stored in
					// playingIndex. All others are reset to 0, so at most one row shows as
					// playing.
					for (int i = 0; i < owner.audioFiles.size(); i++) {
						AudioFileBean realAudioFile = owner.audioFiles.get(i);
						if (owner.selectedAudio.equals(realAudioFile)) {
							owner.playingIndex = i;
							realAudioFile.setPlayStatus(1);
						} else {
							realAudioFile.setPlayStatus(0);
						}
					}
					try {
						//播放音频文件
						if (owner.mediaPlayer == null) {
							owner.configurePlayer();
						}
						owner.mediaPlayer.reset();
						owner.mediaPlayer.setDataSource(file_path);
						owner.mediaPlayer.prepareAsync();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Redraws every row so the status icons show the new play states, whichever branch
				// ran.
				owner.adapter.notifyDataSetChanged();
			}
		}
	}
}

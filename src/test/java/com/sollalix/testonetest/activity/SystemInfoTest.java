package com.sollalix.testonetest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.StartRunner;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The system-information tab, walked from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {
	final StartRunner start = new StartRunner();

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void tabShowsThisMachinesFactsAndTheModelPhotoTheServerGave() throws Exception {
		String host = RuntimeEnvironment.getApplication().getString(R.string.app_host);
		BackendServer.start(Uri.parse(host).getPort());
		start.launch();
		start.tap("vBottomSI");
		start.settle();
		// no GPU strings saved yet: the GL screen comes first, reads them from the GPU stand-in (which has none) and closes
		Activity tab = start.front();
		assertTrue(tab instanceof ActivitySystemInfo);

		int cores = new File("/sys/devices/system/cpu").list((dir, name) -> name.matches("cpu[0-9]")).length;
		String memTotal;
		try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"))) {
			memTotal = meminfo.readLine().split("\\s+")[1];
		}
		assertEquals(tab.getString(R.string.systeminfo_CPUKernelsIs, cores), text(tab, R.id.tv_cpuKernels));
		assertEquals(tab.getString(R.string.systeminfo_ramSizeIs, memTotal), text(tab, R.id.tv_ramSizeIs));
		assertEquals(tab.getString(R.string.systeminfo_GPURendererIs, tab.getString(R.string.str_no_data)),
				text(tab, R.id.tv_gpuRenderer));

		String picUrl = SettingPrefrenceUtils.getModelPicUrl(tab);
		assertTrue(picUrl, picUrl.startsWith(host + "img/model-middle-"));
		ImageView photo = tab.findViewById(R.id.iv_modelPic);
		assertTrue(photo.getDrawable() instanceof BitmapDrawable);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

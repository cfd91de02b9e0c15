/*
 * Hardware upload parameters: seven detail objects for CPU, GPU, memory, model, RAM, ROM and
 * screen, plus the Strings fingermark, op, source and version, with one getter and one setter per
 * field. Each detail object is stored and returned by reference, so changing it after setting it
 * changes what is later read. The class has no logic of its own.
 */
package com.sollalix.testonetest.model.http;

import com.sollalix.testonetest.model.hard.HardCpuInfo;
import com.sollalix.testonetest.model.hard.HardGpuInfo;
import com.sollalix.testonetest.model.hard.HardMemInfo;
import com.sollalix.testonetest.model.hard.HardModelInfo;
import com.sollalix.testonetest.model.hard.HardRamInfo;
import com.sollalix.testonetest.model.hard.HardRomInfo;
import com.sollalix.testonetest.model.hard.HardScreenInfo;

public class UpLoadHardInfoHPP {

	/**
	 * When this is the MyHttpRequest entity, each Hard*Info field holding a non-null object
	 * becomes a nested JSON object built from that object's own non-null declared fields,
	 * recursing into any further classes outside the java packages. A detail left null is dropped
	 * from the request rather than sent as null.
	 */
	private HardCpuInfo cpuInfo;
	private String fingermark;
	private HardGpuInfo gpuInfo;
	private HardMemInfo memInfo;
	private HardModelInfo modelInfo;
	private String op;
	private HardRamInfo ramInfo;
	private HardRomInfo romInfo;
	private HardScreenInfo screenInfo;
	private String source;
	private String version;

	public HardCpuInfo getCpuInfo() {
		return cpuInfo;
	}

	public String getFingermark() {
		return fingermark;
	}

	public HardGpuInfo getGpuInfo() {
		return gpuInfo;
	}

	public HardMemInfo getMemInfo() {
		return memInfo;
	}

	public HardModelInfo getModelInfo() {
		return modelInfo;
	}

	public String getOp() {
		return op;
	}

	public HardRamInfo getRamInfo() {
		return ramInfo;
	}

	public HardRomInfo getRomInfo() {
		return romInfo;
	}

	public HardScreenInfo getScreenInfo() {
		return screenInfo;
	}

	public String getSource() {
		return source;
	}

	public String getVersion() {
		return version;
	}

	public void setCpuInfo(HardCpuInfo cpuInfo) {
		this.cpuInfo = cpuInfo;
	}

	public void setFingermark(String fingermark) {
		this.fingermark = fingermark;
	}

	public void setGpuInfo(HardGpuInfo gpuInfo) {
		this.gpuInfo = gpuInfo;
	}

	public void setMemInfo(HardMemInfo memInfo) {
		this.memInfo = memInfo;
	}

	public void setModelInfo(HardModelInfo modelInfo) {
		this.modelInfo = modelInfo;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public void setRamInfo(HardRamInfo ramInfo) {
		this.ramInfo = ramInfo;
	}

	public void setRomInfo(HardRomInfo romInfo) {
		this.romInfo = romInfo;
	}

	public void setScreenInfo(HardScreenInfo screenInfo) {
		this.screenInfo = screenInfo;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

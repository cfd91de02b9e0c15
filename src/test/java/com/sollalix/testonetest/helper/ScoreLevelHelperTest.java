package com.sollalix.testonetest.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.ScoreLevel;

@RunWith(RobolectricTestRunner.class)
public class ScoreLevelHelperTest {

	@Test
	public void starsMedalAndCertificateFollowTheScoreBands() {
		ScoreLevel low = ScoreLevelHelper.getScoreLevelByScore(13099, 1);
		assertEquals(0.5F, low.getStarNum(), 0F);
		assertEquals(R.drawable.brand_iron, low.getBrandResId());
		assertTrue(low.isDefeatByOthers());
		assertEquals(R.drawable.ic_certification_level03, low.getCertificationLevel());

		ScoreLevel edge = ScoreLevelHelper.getScoreLevelByScore(18740, 1);
		assertEquals(2.5F, edge.getStarNum(), 0F);
		assertEquals(R.drawable.brand_copper, edge.getBrandResId());
		assertFalse(edge.isDefeatByOthers());

		ScoreLevel top = ScoreLevelHelper.getScoreLevelByScore(50000, 3);
		assertEquals(5.0F, top.getStarNum(), 0F);
		assertEquals(R.drawable.ic_certification_level01, top.getCertificationLevel());
		assertEquals(R.drawable.ic_certification_level04,
				ScoreLevelHelper.getScoreLevelByScore(29999, 3).getCertificationLevel());
	}

	@Test
	public void unknownTestTypeHasNoLevel() {
		assertNull(ScoreLevelHelper.getScoreLevelByScore(20000, 4));
	}
}

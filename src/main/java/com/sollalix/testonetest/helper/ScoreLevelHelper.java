/*
 * Maps a test score and a test type (1, 2 or 3) to a ScoreLevel holding a star rating, a brand
 * drawable, a defeatByOthers flag, and a certification drawable with its caption.
 * getScoreLevelByScore picks the star band from per-type thresholds. It then calls
 * setCertificationLevel, which fills the certification fields from a separate, coarser set of
 * thresholds. Both steps write into the same new object. An unknown type returns null before the
 * second step runs, so no partly filled object ever leaves this class.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.ScoreLevel;

public class ScoreLevelHelper {
    
    /**
     * Each type has ten ascending bands checked with strict less-than, so a score equal to a
     * threshold falls into the higher band. Stars rise by 0.5 per band, from 0.5 to 5.0. The first
     * three bands use brand_iron with defeatByOthers true, the next three brand_copper, then two
     * brand_silvery and two brand_gold, all with the flag false. Scores below the first threshold,
     * negatives included, get 0.5 stars, and anything at or above the last threshold gets 5.0.
     */
    public static ScoreLevel getScoreLevelByScore(int score, int type) {
        ScoreLevel scoreLevel = new ScoreLevel();
        
        switch (type) {
            // Type 1 thresholds are evenly spaced 1880 apart, from 13100 to 28140. Example: 20000
            // fails < 18740 and passes < 20620, giving 2.5 stars with brand_copper and the flag
            // false.
            case 1:
                if (score < 13100) {
                    scoreLevel.setStarNum(0.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_iron);
                    scoreLevel.setDefeatByOthers(true);
                } else if (score < 14980) {
                    scoreLevel.setStarNum(1.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_iron);
                    scoreLevel.setDefeatByOthers(true);
                } else if (score < 16860) {
                    scoreLevel.setStarNum(1.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_iron);
                    scoreLevel.setDefeatByOthers(true);
                } else if (score < 18740) {
                    scoreLevel.setStarNum(2.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_copper);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 20620) {
                    scoreLevel.setStarNum(2.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_copper);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 22500) {
                    scoreLevel.setStarNum(3.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_copper);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 24380) {
                    scoreLevel.setStarNum(3.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_silvery);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 26260) {
                    scoreLevel.setStarNum(4.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_silvery);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 28140) {
                    scoreLevel.setStarNum(4.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_gold);
                    scoreLevel.setDefeatByOthers(false);
                } else {
                    scoreLevel.setStarNum(5.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_gold);
                    scoreLevel.setDefeatByOthers(false);
                }
                break;
            // Type 2 thresholds are unevenly spaced. Example: 11500 fails < 11000 and passes <
            // 12000, giving 2.0 stars with brand_copper. A score of 25000 or more gets 5.0 stars
            // with brand_gold.
            case 2:
                if (score < 5000) {
                    scoreLevel.setStarNum(0.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_iron);
                    scoreLevel.setDefeatByOthers(true);
                } else if (score < 7000) {
                    scoreLevel.setStarNum(1.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_iron);
                    scoreLevel.setDefeatByOthers(true);
                } else if (score < 11000) {
                    scoreLevel.setStarNum(1.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_iron);
                    scoreLevel.setDefeatByOthers(true);
                } else if (score < 12000) {
                    scoreLevel.setStarNum(2.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_copper);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 13000) {
                    scoreLevel.setStarNum(2.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_copper);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 14000) {
                    scoreLevel.setStarNum(3.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_copper);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 17000) {
                    scoreLevel.setStarNum(3.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_silvery);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 20000) {
                    scoreLevel.setStarNum(4.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_silvery);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 25000) {
                    scoreLevel.setStarNum(4.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_gold);
                    scoreLevel.setDefeatByOthers(false);
                } else {
                    scoreLevel.setStarNum(5.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_gold);
                    scoreLevel.setDefeatByOthers(false);
                }
                break;
            // Type 3 thresholds run higher, from 15000 to 45000. Example: 36000 fails < 35000 and
            // passes < 37000, giving 3.5 stars with brand_silvery.
            case 3:
                if (score < 15000) {
                    scoreLevel.setStarNum(0.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_iron);
                    scoreLevel.setDefeatByOthers(true);
                } else if (score < 17000) {
                    scoreLevel.setStarNum(1.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_iron);
                    scoreLevel.setDefeatByOthers(true);
                } else if (score < 21000) {
                    scoreLevel.setStarNum(1.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_iron);
                    scoreLevel.setDefeatByOthers(true);
                } else if (score < 25000) {
                    scoreLevel.setStarNum(2.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_copper);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 30000) {
                    scoreLevel.setStarNum(2.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_copper);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 35000) {
                    scoreLevel.setStarNum(3.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_copper);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 37000) {
                    scoreLevel.setStarNum(3.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_silvery);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 40000) {
                    scoreLevel.setStarNum(4.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_silvery);
                    scoreLevel.setDefeatByOthers(false);
                } else if (score < 45000) {
                    scoreLevel.setStarNum(4.5F);
                    scoreLevel.setBrandResId(R.drawable.brand_gold);
                    scoreLevel.setDefeatByOthers(false);
                } else {
                    scoreLevel.setStarNum(5.0F);
                    scoreLevel.setBrandResId(R.drawable.brand_gold);
                    scoreLevel.setDefeatByOthers(false);
                }
                break;
            default:
                // Returns null rather than an empty ScoreLevel, so callers must handle null for
                // any type other than 1, 2 or 3.
                return null;
        }
        
        // Reached only for types 1 to 3, after the star, brand and flag fields are already set on
        // the same object.
        setCertificationLevel(scoreLevel, score, type);
        
        return scoreLevel;
    }
    
    /**
     * Each type has four certification tiers, checked from the highest down. Together the ranges
     * cover every int, so types 1 to 3 always get both a drawable and a caption. The tiers do not
     * follow the star bands: a type 1 score of 26000 gets 4.0 stars and brand_silvery, but
     * ic_certification_level01.
     */
    private static void setCertificationLevel(ScoreLevel scoreLevel, int score, int type) {
        switch (type) {
        case 1:
            // Types 1 and 2 share the cutoffs 25000, 20000 and 10000. Example: 15000 fails the
            // first two tests and gets ic_certification_level03.
            if (score >= 25000) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level01);
                scoreLevel.setStrCertification("荣获五星级战机称号");
            } else if (score >= 20000 && score <= 24999) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level02);
                scoreLevel.setStrCertification("荣获四星级战机称号");
            } else if (score >= 10000 && score <= 19999) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level03);
                scoreLevel.setStrCertification("荣获三星级战机称号");
            } else if (score <= 9999) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level04);
                scoreLevel.setStrCertification("仍需再接再厉");
            }
            break;
        case 2:
            if (score >= 25000) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level01);
                scoreLevel.setStrCertification("荣获五星级战机称号");
            } else if (score >= 20000 && score <= 24999) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level02);
                scoreLevel.setStrCertification("荣获四星级战机称号");
            } else if (score >= 10000 && score <= 19999) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level03);
                scoreLevel.setStrCertification("荣获三星级战机称号");
            } else if (score <= 9999) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level04);
                scoreLevel.setStrCertification("仍需再接再厉");
            }
            break;
        case 3:
            // Type 3 uses doubled cutoffs of 50000, 40000 and 30000. Example: 45000 gets
            // ic_certification_level02.
            if (score >= 50000) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level01);
                scoreLevel.setStrCertification("荣获五星级战机称号");
            } else if (score >= 40000 && score <= 49999) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level02);
                scoreLevel.setStrCertification("荣获四星级战机称号");
            } else if (score >= 30000 && score <= 39999) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level03);
                scoreLevel.setStrCertification("荣获三星级战机称号");
            } else if (score <= 29999) {
                scoreLevel.setCertificationLevel(R.drawable.ic_certification_level04);
                scoreLevel.setStrCertification("仍需再接再厉");
            } 
            break;
        // Only types that getScoreLevelByScore has already rejected would reach this branch, so it
        // leaves the certification fields unset.
        default:
            break;
        }
    }
}

/*
 * Runs the world-war map screen: a pannable, zoomable map of numbered regions inside a 2560×1440
 * camera limit, each tinted by its owning faction, with a HUD of player stats and buttons drawn
 * over it. Region data arrives through setEmpireData, which caches one list per dan level 1–3 and
 * makes the chosen one current; resetAtkZone then builds the attack arrows that paint draws when
 * the player views their own dan. A map tap becomes a region number by reading one pixel of
 * worldPix, and opens an attack, info or return dialog. HUD presses are recorded in selectBtnID,
 * and most buttons act at release only if the release is still inside the pressed area. clearLayer
 * frees the map sprite and saves the camera, and initLayer rebuilds and restores both.
 */
package com.brivavan.littlecommander2.dlc.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.EmpireData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.LevelZB;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_EmpireDan;
import com.brivavan.littlecommander2.dlc.notification.Dialog_EmpireReady;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Energy;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Tip;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.util.AvaterHandler;

import java.util.ArrayList;

public class LayerGameWorldWar extends BaseLayer {
	/**
	 * Shared by every instance of the layer, and advanced from paint only while a region list is
	 * present, so the pulsing alpha stops when no data has arrived.
	 */
	public static TweenManager tweenManager = new TweenManager();
	/**
	 * One-shot flag read by setMapView: when set, the next setMapView centres the camera on the
	 * player's faction capital and clears the flag.
	 */
	public static boolean isMove = false;
	/**
	 * Camera position saved by clearLayer and restored by initLayer; both are 0 before the first
	 * clearLayer.
	 */
	private int camX, camY;
	private ArrayList<EmpireData> empireDataList;
	/**
	 * One cached list per dan level (1, 2, 3). setEmpireData replaces a cache only when the new
	 * list is non-empty, so an empty response keeps showing the last data for that level.
	 */
	private ArrayList<EmpireData> empireDataList0, empireDataList1, empireDataList2;
	/**
	 * Toggled by the view button (area 11): true paints flags and owner or capital names, false
	 * paints material icons, types and counts.
	 */
	public boolean showName = true;
	private float pressX, pressY;
	/**
	 * One row per region id 0–99, refilled by resetAtkZone: [0] region id or -1 when not
	 * attackable, [1] angle from the attacking neighbour to the region, [2] and [3] midpoint of
	 * the two centres, [4] arrow scale, [5] region defence.
	 */
	private float atkArray[][] = new float[100][6];
	public TweenRole tweenRole = new TweenRole();
	/**
	 * Dan level whose list is on screen. It is 0 until setEmpireData runs, and paintHUD indexes
	 * arrays with showDanLv - 1, so it must be 1–3 before the HUD is painted.
	 */
	private int showDanLv;
	private boolean isDrag = false;
	/**
	 * Pixel lookup map for taps; pointerReleased reads one pixel of it to find which region was
	 * touched.
	 */
	private Pixmap worldPix;
	private Playerr gameHall;
	/**
	 * hallArea holds the HUD button and label boxes, centred on the half-HUD offset; worldArea
	 * holds map region boxes at offset 0, and worldArea2 the same boxes offset by (1280, 720), the
	 * position paint draws the map frames at.
	 */
	private CollisionArea hallArea[], energyArea[], worldArea[], worldArea2[];
	private Playerr iconPlayer, worldPlayer;

	public LayerGameWorldWar() {

		// Loaded once and kept for the life of the layer; clearLayer does not release it, unlike
		// worldPlayer.
		worldPix = new Pixmap(CatFileReader.read(Sys.imgRoot + "worldmap.png"));
		gameHall = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		// Frame 0 of action 17 supplies every HUD hit box that paintHUD and the pointer handlers
		// index by number.
		hallArea = gameHall.getAction(17).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		energyArea = gameHall.getAction(17).getFrame(14).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		{
			// tweenRole.a starts fully opaque and the yoyo tween below swings it down and back
			// forever, with a 0.5 s pause between swings. paint uses it as the alpha of the attack
			// markers, so they blink.
			tweenRole.a = 1.0f;
			Tween.to(tweenRole, 4, 0.7f).target(0.0f).repeatYoyo(-1, 0.5f).start(tweenManager);
		}

		worldPlayer = new Playerr(Sys.spriteRoot + "worldmap", true, true);
		worldPlayer.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Region boxes at offset 0, used by setMapView, which adds (1280, 720) itself to get a
		// camera target.
		worldArea = worldPlayer.getFrame(0).getReformedCollisionAreas(0, 0);

		// Region boxes at the map's paint offset, so their centres match painted regions; labels,
		// flags, arrows and attack geometry all use these.
		worldArea2 = worldPlayer.getFrame(0).getReformedCollisionAreas(1280, 720);
	}

	@Override
	public void init() {
	}

	/**
	 * Called on each entry to the screen. Because clearLayer nulls worldPlayer, the sprite must be
	 * rebuilt here before paint runs.
	 */
	@Override
	public void initLayer() {
		if (worldPlayer == null) {
			worldPlayer = new Playerr(Sys.spriteRoot + "worldmap", true, true);
			worldPlayer.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}

		// Limits the camera to the 2560×1440 map, and sets the first zoom value from the screen
		// width over 2560, e.g. a 1280-wide screen gives 0.5.
		StageApplicationAdapter.instance.setLimitRect(0, 0, 2560, 1440);
		StageApplicationAdapter.instance.setPinchZoomSettings(Global.scrWidth / 2560f, 1.0f, 0.05f);
		StageApplicationAdapter.instance.targetPinchZoom = 1.0f;
		StageApplicationAdapter.instance.setScreenScale(1.0f);

		// Restores the position saved by clearLayer; setMapView after it may override this with a
		// move to the faction capital when isMove is set.
		StageApplicationAdapter.instance.setCameraPos(camX, camY);

		setMapView();

		// During tutorial group 6 the view zooms fully out, and steps 1–6 are registered:
		// full-screen steps at the start and end, and the energy, score, view-toggle and dan
		// buttons in between.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(6)) {
			StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;

			CollisionArea fullArea = new CollisionArea(0f, 0f, Global.scrWidth, Global.scrHeight);
			new CollisionArea(Global.halfHUDW, Global.halfHUDH, Global.halfHUDW, Global.halfHUDH);

			TutorialManager.addTutorial6(1, fullArea, (byte) 2, (byte) -1, (byte) 0, (byte) 0);
			LSDefenseGame.instance.turorial.Start((byte) 1);
			TutorialManager.addTutorial6(2, hallArea[4], (byte) 2, (byte) 0, (byte) 0, (byte) 0);
			TutorialManager.addTutorial6(3, hallArea[5], (byte) 2, (byte) 0, (byte) 0, (byte) 0);
			TutorialManager.addTutorial6(4, hallArea[11], (byte) 2, (byte) 1, (byte) 0, (byte) 0);
			TutorialManager.addTutorial6(5, hallArea[15], (byte) 2, (byte) 1, (byte) 0, (byte) 0);

			TutorialManager.addTutorial6(6, fullArea, (byte) 2, (byte) -1, (byte) 0, (byte) 0);

		}
	}

	/**
	 * A null list is ignored completely, including danLv. A danLv outside 1–3 sets showDanLv but
	 * leaves the current list as it was.
	 */
	public void setEmpireData(ArrayList<EmpireData> rspDataList, int danLv) {
		if (rspDataList != null) {
			this.showDanLv = danLv;
			if (danLv == 1) {
				if (rspDataList.size() > 0) {
					this.empireDataList0 = rspDataList;
				}
				// Shows the cache rather than rspDataList, so an empty response falls back to the
				// list last received for this level (null if none).
				empireDataList = empireDataList0;
			} else if (danLv == 2) {
				if (rspDataList.size() > 0) {
					this.empireDataList1 = rspDataList;
				}
				empireDataList = empireDataList1;
			} else if (danLv == 3) {
				if (rspDataList.size() > 0) {
					this.empireDataList2 = rspDataList;
				}
				empireDataList = empireDataList2;
			}

			// The attack arrows depend on the list just selected, so they are rebuilt on every
			// accepted update.
			resetAtkZone();
		}

	}

	/**
	 * Frees the map sprite and remembers where the camera was, so the next initLayer can rebuild
	 * the sprite and return to the same spot.
	 */
	@Override
	public void clearLayer() {
		if (worldPlayer != null) {
			worldPlayer.clear();
			worldPlayer = null;
		}

		camX = (int) StageApplicationAdapter.instance.camera.position.x;
		camY = (int) StageApplicationAdapter.instance.camera.position.y;
	}

	/**
	 * Replaces one region entry in the cache for the level on screen, matching on id. The old
	 * entry is removed and the new one appended, so the list order changes; lookups go by id, so
	 * that does not matter. With a null or empty cache the update is dropped. Attack arrows are
	 * not rebuilt here.
	 */
	public void updataEmpireData(EmpireData empireData) {
		if (showDanLv == 1) {
			empireDataList = empireDataList0;
		} else if (showDanLv == 2) {
			empireDataList = empireDataList1;
		} else if (showDanLv == 3) {
			empireDataList = empireDataList2;
		}
		if (empireDataList != null && empireDataList.size() > 0) {
			for (int i = 0; i < empireDataList.size(); i++) {
				if (empireDataList.get(i).id == empireData.id) {
					empireDataList.remove(i);
					break;
				}
			}
			empireDataList.add(empireData);
		}
	}

	/**
	 * Linear search by region id, not by list index; returns the first match, or null when the
	 * list is null, empty or lacks that id.
	 */
	public EmpireData getEmpireData(int id) {
		if (empireDataList != null && empireDataList.size() > 0) {
			for (int i = 0; i < empireDataList.size(); i++) {
				if (empireDataList.get(i).id == id) {
					return empireDataList.get(i);
				}
			}
		}
		return null;
	}

	public void setMapView() {
		// The camera target is the centre of the player's faction capital, shifted by the (1280,
		// 720) map offset so it lands on the painted region.
		if (isMove) {
			isMove = false;

			int faction = LC2Client.gameData.getFaction();
			LevelZB.LevelZBBean selfBean = Lc2DefHandler.getInstance().getLevelZbBeanCountry(faction);

			StageApplicationAdapter.instance.moveCamera(1280f + worldArea[selfBean.ID].centerX(),
					720f + worldArea[selfBean.ID].centerY(), 50, null);
		}
		// Pinch zoom is enabled on every call, whether or not the camera moved.
		StageApplicationAdapter.instance.setEnablePinchZoom(true);
	}

	/**
	 * Has effect only when the level on screen is the player's own dan; otherwise atkArray keeps
	 * its old contents, and paint skips the arrows anyway.
	 */
	public void resetAtkZone() {
		if (showDanLv == ClientStatics.empireDan) {
			// Marks every row as not attackable before recomputing, so regions that changed owner
			// lose their arrow.
			for (int i = 0; i < atkArray.length; i++) {
				for (int j = 0; j < atkArray[i].length; j++) {
					atkArray[i][j] = -1;
				}
			}
			// 判断自己的帝国是否能攻打帝国

			for (int mission = 0; mission < 100; mission++) {
				// Row index, region id and worldArea2 index are all the same number, so region ids
				// are taken to run from 0 up to the list size minus 1.
				if (empireDataList != null && mission < empireDataList.size()) {
					EmpireData empireData = getEmpireData(mission);
					LevelZB.LevelZBBean bean = Lc2DefHandler.getInstance().getLevelZbBean(empireData.id);
					// Capitals (Country > 0) and regions already held by the player's faction
					// never get an arrow.
					if (bean.Country <= 0) {
						if (empireData.faction != LC2Client.gameData.getFaction()) {
							// atkID is the id of a neighbouring region the player owns; the arrow
							// runs from that neighbour to this region.
							int atkID = isCanAttack(empireDataList, empireData.id);
							if (atkID != -1) {
								atkArray[mission][0] = mission;
								// The angle is measured from the neighbour's centre to the
								// target's centre; paint negates it when rotating the arrow
								// sprite.
								int angle = (int) Tool.getAngle(worldArea2[atkID].centerX(), worldArea2[atkID].centerY(), worldArea2[mission].centerX(), worldArea2[mission].centerY());
								atkArray[mission][1] = angle;
								atkArray[mission][2] = (worldArea2[atkID].centerX() + worldArea2[mission].centerX()) / 2;
								atkArray[mission][3] = (worldArea2[atkID].centerY() + worldArea2[mission].centerY()) / 2;

								// Arrow scale is the centre distance over 120, capped at 1.2. For
								// example, centres (100, 100) and (340, 100) give 240 / 120 = 2.0,
								// which is clamped to 1.2, with midpoint (220, 100).
								atkArray[mission][4] = Tool.getDistanceF(worldArea2[atkID].centerX(), worldArea2[atkID].centerY(), worldArea2[mission].centerX(), worldArea2[mission].centerY()) / 120;
								if (atkArray[mission][4] > 1.2f) {
									atkArray[mission][4] = 1.2f;
								}
								atkArray[mission][5] = empireData.defence;
							}

						}

					}
				}

			}

		}
	}

	/**
	 * Paints in world coordinates: the two base map frames, then one tinted region per data entry,
	 * then labels, and attack markers when the player's own dan is shown.
	 */
	@Override
	public void paint(Graphics g, float offx, float offy) {
		worldPlayer.getAction(0).getFrame(0).paintFrame(g, 1280f, 720f);
		worldPlayer.getAction(0).getFrame(1).paintFrame(g, 1280f, 720f);

		// 地区数量
		int mapBlockCount = worldPlayer.getAction(1).frames.length;

		if (empireDataList != null) {

			int dataCount = empireDataList.size();
			LSDefenseGame.instance.font.setSize(22);
			// Goes up to the smaller of region frames and data entries; entry i is found by id, so
			// frame i, worldArea2[i] and region id i all refer to the same place.
			for (int i = 0; i < mapBlockCount && i < dataCount; i++) {

				EmpireData data = getEmpireData(i);
				int faction = data.faction;

				// Each region is first drawn white at half alpha as a base, then drawn again below
				// in its faction colour (1 blue, 2 red, 3 green); other factions keep only the
				// white base.
				g.setColor(1, 1, 1, 0.5f);
				worldPlayer.getAction(1).getFrame(i).paintFrame(g, 1280f, 720f, true, 2f);

				// Looked up by index i, which equals data.id because data was found by that id.
				LevelZB.LevelZBBean bean = Lc2DefHandler.getInstance().getLevelZbBean(i);

				if (faction == 1) {
					g.setColor(0, 0, 1, 0.5f);
					worldPlayer.getAction(1).getFrame(i).paintFrame(g, 1280f, 720f, true, 2f);
				} else if (faction == 2) {
					g.setColor(1, 0, 0, 0.5f);
					worldPlayer.getAction(1).getFrame(i).paintFrame(g, 1280f, 720f, true, 2f);
				} else if (faction == 3) {
					g.setColor(0, 1, 0, 0.5f);
					worldPlayer.getAction(1).getFrame(i).paintFrame(g, 1280f, 720f, true, 2f);
				}

				g.setColor(1, 1, 1, 1f);

				if (showName) {
					if (faction == 1) {
						// Capitals get a larger flag (scale 0.5) raised 45 units above the centre;
						// other regions get a small flag (0.2) at 30 units.
						if (bean.Country > 0) {
							gameHall.getAction(17).getFrame(7).paintFrame(g, worldArea2[i].centerX(), worldArea2[i].centerY() - 45, 0.5f);
						} else {
							gameHall.getAction(17).getFrame(7).paintFrame(g, worldArea2[i].centerX(), worldArea2[i].centerY() - 30, 0.2f);
						}
					} else if (faction == 2) {
						if (bean.Country > 0) {
							gameHall.getAction(17).getFrame(8).paintFrame(g, worldArea2[i].centerX(), worldArea2[i].centerY() - 45, 0.5f);
						} else {
							gameHall.getAction(17).getFrame(8).paintFrame(g, worldArea2[i].centerX(), worldArea2[i].centerY() - 30, 0.2f);
						}
					} else if (faction == 3) {
						if (bean.Country > 0) {
							gameHall.getAction(17).getFrame(9).paintFrame(g, worldArea2[i].centerX(), worldArea2[i].centerY() - 45, 0.5f);
						} else {
							gameHall.getAction(17).getFrame(9).paintFrame(g, worldArea2[i].centerX(), worldArea2[i].centerY() - 30, 0.2f);
						}
					}

					if (bean.Country > 0) {// 是国家首府
						g.setColor(1, 0, 0, 1f);
						// Capital labels use the country name, indexed from 0, so Country 1 reads
						// forceName[0]; other regions show the owner's name.
						LSDefenseGame.instance.font.drawString(g, Lan.forceName[bean.Country - 1], worldArea2[i].centerX(), 15 + worldArea2[i].centerY(), 3, -1);
					} else {
						g.setColor(1, 0, 0, 0.6f);
						LSDefenseGame.instance.font.drawString(g, data.ownerName, worldArea2[i].centerX(), worldArea2[i].centerY(), 3, -1);
					}
					g.setColor(1, 1, 1, 1f);

				} else {

					if (bean.Country > 0) {// 是国家首府
						g.setColor(1, 0, 0, 0.6f);
						TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(4, bean.MaterialID);
						LSDefenseGame.instance.font.drawString(g, "" + Lan.typeName[typeBean.strIndex], worldArea2[i].centerX(), 40 + worldArea2[i].centerY(), 3, -1);
						g.setColor(1, 1, 1, 1f);
					} else {
						g.setColor(1, 0, 0, 0.6f);
						// Non-capitals show the material piled up since capture, from
						// getCurTimeMaterialCount, above the material type name; capitals show
						// only the type name.
						LSDefenseGame.instance.font.drawString(g, "" + getCurTimeMaterialCount(data, bean), worldArea2[i].centerX(), 20 + worldArea2[i].centerY(), 3, -1);

						TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(4, bean.MaterialID);
						LSDefenseGame.instance.font.drawString(g, "" + Lan.typeName[typeBean.strIndex], worldArea2[i].centerX(), 40 + worldArea2[i].centerY(), 3, -1);
						g.setColor(1, 1, 1, 1f);
					}

					// Icon frames are looked up by id MaterialID - 1, so material ids start at 1.
					iconPlayer.getAction(3).getFrameId(bean.MaterialID - 1).paintFrame(g, worldArea2[i].centerX(), worldArea2[i].centerY() - 15, 0.7f);

				}

				g.setColor(1, 1, 1, 1f);

			}

			LSDefenseGame.instance.font.setSize(20);

			if (ClientStatics.empireDan == showDanLv) {
				for (int z = 0; z < mapBlockCount && z < dataCount; z++) {
					// Draws only rows resetAtkZone filled. The blinking marker sits on the target
					// region, and the arrow sits at the midpoint with its stored angle and scale.
					if (atkArray[z][0] != -1) {
						g.setColor(1, 1, 1, tweenRole.a);
						gameHall.getAction(17).getFrame(18).paintFrame(g, worldArea2[z].centerX(), worldArea2[z].centerY());
						gameHall.getAction(17).getFrame(17).paintFrame(g, atkArray[z][2], atkArray[z][3], -atkArray[z][1], true, atkArray[z][4], atkArray[z][4]);
						g.setColor(1, 1, 1, 1f);
						if (showName) {
							g.setColor(1, 0, 0, 0.6f);
							// Language 0 uses a fixed English label; any other language uses
							// Lan.cityDefense.
							if (Sys.lan == 0) {
								LSDefenseGame.instance.font.drawString(g, "Defense:" + (int) atkArray[z][5], worldArea2[z].centerX(), 25 + worldArea2[z].centerY(), 3, -1);
							} else {// 用部分语言
								LSDefenseGame.instance.font.drawString(g, Lan.cityDefense + ":" + (int) atkArray[z][5], worldArea2[z].centerX(), 25 + worldArea2[z].centerY(), 3, -1);
							}
							g.setColor(1, 1, 1, 1f);
						}
					}
				}
			}
			// Steps the shared tween by the frame time, which drives the marker blink.
			tweenManager.update(Gdx.graphics.getDeltaTime());
		}

	}

	/**
	 * Paints the HUD in screen coordinates on top of the map. Pressed buttons (matching
	 * selectBtnID) are drawn slightly smaller, about 0.9–0.95 scale, as press feedback.
	 */
	@Override
	public void paintHUD(Graphics g) {

		// 画背景
		gameHall.getAction(17).getFrame(0).paintFrame(g);
		// 画框框
		gameHall.getAction(17).getFrame(1).paintFrame(g, 0f, 0f);

		LSDefenseGame.instance.font.setSize(17);
		// 画名字
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.userData.nickname, hallArea[2].x, hallArea[2].centerY(), 6, 0x333333, 0xE5E5E5, 3);

		int rankLevel = LC2Client.gameData.getRank();
		RankTitle.RankTitleBean titleBean = Lc2DefHandler.getInstance().getRankTitleBean(rankLevel);

		int vipAddEnergy = VipHandler.getEmpireUpperAdd(VipHandler.getVipLevel());
		// Energy cap is a base of 10 plus the VIP bonus; with a bonus of 5 and 7 energy the label
		// reads "7/15".
		int maxEn = vipAddEnergy + 10;

		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.power + "：" + LC2Client.userData.power, hallArea[3].x, hallArea[3].centerY(), 6, 0x333333, 0xE5E5E5, 3);

		{// 军衔图标
			iconPlayer.getAction(1).getFrame(titleBean.Military).paintFrame(g, hallArea[12].centerX(), hallArea[12].centerY(), true, 0.4f);

		}

		// 国家旗帜
		if (LC2Client.gameData.getFaction() == 1) {

			gameHall.getAction(17).getFrame(7).paintFrame(g, hallArea[1].centerX(), hallArea[1].centerY(), 0.2f);
		} else if (LC2Client.gameData.getFaction() == 2) {

			gameHall.getAction(17).getFrame(8).paintFrame(g, hallArea[1].centerX(), hallArea[1].centerY(), 0.2f);
		} else if (LC2Client.gameData.getFaction() == 3) {

			gameHall.getAction(17).getFrame(9).paintFrame(g, hallArea[1].centerX(), hallArea[1].centerY(), 0.2f);
		}

		// 头像
		if (LC2Client.gameData.getAvatar().equals("1")) {
			// Avatars "1" and "2" are built-in icons; any other value draws the selfAchieve
			// texture in the avatar box with a frame on top.
			iconPlayer.getAction(12).getFrame(0).paintFrame(g, hallArea[0].centerX(), hallArea[0].centerY(), 0.45f);
		} else if (LC2Client.gameData.getAvatar().equals("2")) {
			iconPlayer.getAction(12).getFrame(1).paintFrame(g, hallArea[0].centerX(), hallArea[0].centerY(), 0.45f);
		} else {

			g.draw(AvaterHandler.selfAchieve, hallArea[0].x, hallArea[0].y, hallArea[0].width, hallArea[0].height);
			gameHall.getAction(0).getFrame(37).paintFrame(g, hallArea[0].centerX(), hallArea[0].centerY(), 0.6f);
		}

		int vipLevel = VipHandler.getVipLevel();

		// The VIP badge and number appear only for VIP level above 0.
		if (vipLevel > 0) {// 是VIP
			gameHall.getAction(17).getFrame(10).paintFrame(g, hallArea[2].right(), hallArea[2].centerY() + 8, 0.7f);
			// VIP等级
			LSDefenseMain.numberVip.drawString(g, "" + (vipLevel), hallArea[3].right(), 5 + hallArea[3].centerY(), 3);
		}

		// 体力
		gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[4]);

		{
			gameHall.getAction(17).getFrame(3).paintFrame(g, hallArea[6]);

			if (selectBtnID == 7) {
				gameHall.getAction(17).getFrame(4).paintFrame(g, hallArea[7], 0.95f);
			} else {
				gameHall.getAction(17).getFrame(4).paintFrame(g, hallArea[7]);
			}
		}

		LSDefenseGame.instance.font.setSize(24);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + (int) LC2Client.gameData.energy + "/" + maxEn, hallArea[4].centerX(), hallArea[4].centerY(), 3, 0x333333, 0xE5E5E5, 3);

		{// 帝都积分
			gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[5]);

			// The score icon follows the player's own dan, not the level being viewed; a dan
			// outside 1–3 draws no icon.
			if (ClientStatics.empireDan == 1) {
				iconPlayer.getAction(11).getFrame(0).paintFrame(g, hallArea[8].centerX(), hallArea[8].centerY(), 0.35f);
			} else if (ClientStatics.empireDan == 2) {
				iconPlayer.getAction(11).getFrame(1).paintFrame(g, hallArea[8].centerX(), hallArea[8].centerY(), 0.35f);
			} else if (ClientStatics.empireDan == 3) {
				iconPlayer.getAction(11).getFrame(2).paintFrame(g, hallArea[8].centerX(), hallArea[8].centerY(), 0.35f);
			}
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + LC2Client.userData.empireScore, hallArea[5].centerX(), hallArea[5].centerY(), 3, 0x333333, 0xE5E5E5, 3);
		}

		{// 规则
			{
				if (selectBtnID == 9) {

					gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[9].centerX(), hallArea[9].centerY(), 0.95f * hallArea[9].width, 0.95f * hallArea[9].height);
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.ruleDetail, 18 + hallArea[9].centerX(), hallArea[9].centerY(), 3, 0x333333, 0xE5E5E5, 3);
					gameHall.getAction(17).getFrame(11).paintFrame(g, hallArea[9].centerX() - 48, hallArea[9].centerY(), 0.65f);
				} else {
					gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[9]);
					LSDefenseGame.instance.font.setSize(20);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.ruleDetail, 20 + hallArea[9].centerX(), hallArea[9].centerY(), 3, 0x333333, 0xE5E5E5, 3);
					gameHall.getAction(17).getFrame(11).paintFrame(g, hallArea[9].centerX() - 50, hallArea[9].centerY(), 0.7f);
				}

			}
		}

		{// 返回
			{
				if (selectBtnID == 10) {
					gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[10].centerX(), hallArea[10].centerY(), 0.95f * (hallArea[10].width - 20), 0.95f * (hallArea[10].height - 20));
					gameHall.getAction(17).getFrame(13).paintFrame(g, hallArea[10], 0.95f);
				} else {
					gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[10].centerX(), hallArea[10].centerY(), hallArea[10].width - 20, hallArea[10].height - 20);
					gameHall.getAction(17).getFrame(13).paintFrame(g, hallArea[10]);
				}
			}
		}

		{// 查看资源&区域
			{
				if (selectBtnID == 11) {
					gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[11].centerX(), hallArea[11].centerY(), 0.95f * hallArea[11].width, 0.95f * hallArea[11].height);
					LSDefenseGame.instance.font.setSize(20);
					// The label names the view the button switches to: with names shown it offers
					// resources, otherwise zones and owners.
					if (showName) {
						LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.seeResource, 18 + hallArea[11].centerX(), hallArea[11].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
					} else {
						LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.seeZonePerson, 18 + hallArea[11].centerX(), hallArea[11].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
					}

					gameHall.getAction(17).getFrame(12).paintFrame(g, hallArea[11].centerX() - 48, hallArea[11].centerY(), 0.75f);
				} else {
					gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[11]);
					LSDefenseGame.instance.font.setSize(22);
					if (showName) {
						LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.seeResource, 20 + hallArea[11].centerX(), hallArea[11].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
					} else {
						LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.seeZonePerson, 20 + hallArea[11].centerX(), hallArea[11].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
					}
					gameHall.getAction(17).getFrame(12).paintFrame(g, hallArea[11].centerX() - 50, hallArea[11].centerY(), 0.8f);
				}
			}

		}

		{
			int fontColor = 0xFF0000;
			// The dan button text uses a different colour when the level on screen is the player's
			// own.
			if (showDanLv == ClientStatics.empireDan) {
				fontColor = 0xFC0C;
			}
			if (selectBtnID == 15) {

				gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[15].centerX(), hallArea[15].centerY(), 0.9f * hallArea[15].width, 0.9f * hallArea[15].height);
				LSDefenseGame.instance.font.setSize(16);
				// showDanLv must be 1–3 here, since it picks both the grading text and the icon
				// frame by showDanLv - 1.
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danGrading[showDanLv - 1], 5 + hallArea[15].centerX(), hallArea[15].centerY(), 3, 0x333333, fontColor, 3);

				iconPlayer.getAction(11).getFrame(showDanLv - 1).paintFrame(g, hallArea[15].centerX() - 51, hallArea[15].centerY(), 0.23f);
				gameHall.getAction(17).getFrame(12).paintFrame(g, hallArea[15].centerX() + 51, hallArea[15].centerY(), 0.71f);

			} else {
				gameHall.getAction(17).getFrame(2).paintNinePatch(g, hallArea[15].centerX(), hallArea[15].centerY(), 0.95f * hallArea[15].width, 0.95f * hallArea[15].height);
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.danGrading[showDanLv - 1], 5 + hallArea[15].centerX(), hallArea[15].centerY(), 3, 0x333333, fontColor, 3);

				iconPlayer.getAction(11).getFrame(showDanLv - 1).paintFrame(g, hallArea[15].centerX() - 55, hallArea[15].centerY(), 0.25f);
				gameHall.getAction(17).getFrame(12).paintFrame(g, hallArea[15].centerX() + 55, hallArea[15].centerY(), 0.75f);
			}
		}
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		// Checks run in a fixed order and the first area containing the point wins. Selecting a
		// button also turns off map dragging, so a press on the HUD does not pan the map; area 4
		// selects without turning it off.
		super.HUDPointerPressed(x, y, pointer);

		if (hallArea[4].contains(x, y)) {
			selectBtnID = 4;
			playBtn();
		} else if (hallArea[5].contains(x, y)) {
			selectBtnID = 5;
			playBtn();
			StageApplicationAdapter.instance.setEnableDrag(false);
		} else if (hallArea[7].contains(x, y)) {
			selectBtnID = 7;
			playBtn();
			StageApplicationAdapter.instance.setEnableDrag(false);
		} else if (hallArea[9].contains(x, y)) {
			selectBtnID = 9;
			playBtn();
			StageApplicationAdapter.instance.setEnableDrag(false);
		} else if (hallArea[10].contains(x, y)) {
			selectBtnID = 10;
			playBtn();
			StageApplicationAdapter.instance.setEnableDrag(false);
		} else if (hallArea[11].contains(x, y)) {
			selectBtnID = 11;
			playBtn();
			StageApplicationAdapter.instance.setEnableDrag(false);
		} else if (hallArea[14].contains(x, y)) {
			// Area 14 takes no action of its own on press; it only stops the map from dragging
			// under it.
			StageApplicationAdapter.instance.setEnableDrag(false);
		} else if (hallArea[15].contains(x, y)) {
			selectBtnID = 15;
			playBtn();
			StageApplicationAdapter.instance.setEnableDrag(false);
		}
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	/**
	 * Dragging is turned back on first, for any release. A button acts only if the release is
	 * inside the area recorded at press time, so sliding off a button cancels it.
	 */
	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		StageApplicationAdapter.instance.setEnableDrag(true);
		/** 点击体力 */
		if (hallArea[4].contains(x, y) && selectBtnID == 4) {
			// The dialog is queued on the shared NotifyManager rather than shown directly.
			Dialog_Energy dialog = new Dialog_Energy();
			NotifyManager.getInstance().addNotifycation(dialog);
		}
		/** 帝都积分 */
		else if (hallArea[5].contains(x, y) && selectBtnID == 5) {
			Dialog_EmpireDan dan = new Dialog_EmpireDan();
			NotifyManager.getInstance().addNotifycation(dan);
		}
		/** 点击增加体力 */
		else if (hallArea[7].contains(x, y) && selectBtnID == 7) {
		}
		/** 规则 */
		else if (hallArea[9].contains(x, y) && selectBtnID == 9) {
			Dialog_Tip tip = new Dialog_Tip();
			tip.setString(Lan.ruleDetail, (byte) 0, Lan.empireDetails);
			NotifyManager.getInstance().addNotifycation(tip);
		}
		/** 返回大厅 */
		else if (hallArea[10].contains(x, y) && selectBtnID == 10) {// 发送退出请求
			// Asks the server to leave for the hall, same as one of the keyDown keys.
			LSDefenseScene.instance.net_EnterHall();
		}
		/** 查看资源&区域 */
		else if (hallArea[11].contains(x, y) && selectBtnID == 11) {
			// Flips between name view and resource view; paint and the HUD label both read
			// showName.
			showName = !showName;
		} else if (hallArea[14].contains(x, y)) {
			LSDefenseGame.stopPointerEvent = true;

		}
		/** 等级 */
		else if (hallArea[15].contains(x, y) && selectBtnID == 15) {
			// Cycles the viewed level 1 → 2 → 3 → 1 and requests that level's data. The new list
			// comes in through setEmpireData, so showDanLv stays the same until then.
			int nextDanLv = showDanLv + 1;
			if (nextDanLv > 3) {
				nextDanLv = 1;
			}
			LC2Client.worldWarDan(nextDanLv);

			// Set so the same touch is not also handled as a map tap.
			LSDefenseGame.stopGamePointerEvent = true;
		}
	}

	@Override
	public void pointerPressed(float x, float y, int pointer) {
		// Map touches count only when no HUD button is selected; the press point is kept to
		// measure drag distance.
		if (selectBtnID == -1) {
			pressX = x;
			pressY = y;
			isDrag = false;
		}

	}

	@Override
	public void pointerDragged(float x, float y, int pointer) {
		if (selectBtnID == -1) {
			// Movement over 10 units from the press point turns the touch into a drag, and
			// pointerReleased then ignores it.
			double dis = Tool.getDistance(x, y, pressX, pressY);
			if (dis > 10) {
				isDrag = true;
			}
		}

	}

	@Override
	public void pointerReleased(float x, float y, int pointer) {
		if (selectBtnID == -1) {
			// A drag that panned the map must not also select a region.
			if (isDrag) {
				return;
			}
			// 地图像素的绿色通道保存关卡编号
			int mapPix = worldPix.getPixel((int) x / 4, (int) y / 4);
			// Bits 8–15 of the pixel hold the region number. Each map pixel covers a 4×4 block of
			// touch coordinates, e.g. a tap at (1000, 402) reads pixel (250, 100). The byte cast
			// makes values above 127 negative, so the range check below rejects them along with
			// everything above 99.
			byte mission = (byte) (mapPix >> 8);
			System.out.println(mapPix + "   关卡= " + mission);
			if (mission >= 0 && mission <= 99) {
				// Regions can be acted on only while viewing the player's own dan; on other levels
				// the tap offers a way back instead.
				if (showDanLv == ClientStatics.empireDan) {

					if (empireDataList != null && mission < empireDataList.size()) {

						EmpireData empireData = getEmpireData(mission);

						LevelZB.LevelZBBean bean = Lc2DefHandler.getInstance().getLevelZbBean(empireData.id);
						// Capitals cannot be attacked: an info dialog and error sound, nothing
						// more.
						if (bean.Country > 0) {
							// 是国家首都
							Dialog dialog = Dialog.createDialog(null, null, Lan.dialogTitle[0], Lan.cantattackcapitalcity, Lan.ok);
							NotifyManager.getInstance().addNotifycation(dialog);
							playError();
						} else {

							System.out.println(empireData.faction + "    " + LC2Client.gameData.getFaction());
							if (empireData.faction != LC2Client.gameData.getFaction()) {
								// 判断能否攻占
								if (isCanAttack(empireDataList, empireData.id) != -1) {

									// Enemy region with a player-owned neighbour: the ready dialog
									// opens with its last argument true; without such a neighbour
									// a toast is shown.
									Dialog_EmpireReady netReady = new Dialog_EmpireReady(mission, empireData, bean, iconPlayer, true);
									NotifyManager.getInstance().addNotifycation(netReady);
								} else {
									LC2Client.showToast(Lan.cantattthistile);
									playError();
								}
							} else {
								// The player's own region opens the same dialog with the last
								// argument false.
								Dialog_EmpireReady netReady = new Dialog_EmpireReady(mission, empireData, bean, iconPlayer, false);
								NotifyManager.getInstance().addNotifycation(netReady);
							}

						}
					}
				} else {

					Dialog dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {

						@Override
						public void callback(int option) {
							// Option 0 is the first button (ok); it asks the server to re-enter
							// the world war on the player's own dan.
							if (option == 0) {
								LC2Client.worldWarUpdateEnter(false);
							}
						}
					}, Lan.dialogTitle[1], Lan.bebackSelfDan, Lan.ok, Lan.no);
					NotifyManager.getInstance().addNotifycation(dialog);
				}

			}
		}

	}

	@Override
	public void keyDown(int keyCode) {
		// Two keys step the target zoom by 0.1, held within the min/max pinch zoom. Clearing
		// movingCamera stops any camera move in progress so the zoom applies at once.
		if (keyCode == 51) {
			StageApplicationAdapter.instance.targetPinchZoom -= 0.1f;
			if (StageApplicationAdapter.instance.targetPinchZoom < StageApplicationAdapter.instance.minPinchZoom) {
				StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
			}
			StageApplicationAdapter.instance.movingCamera = false;
		} else if (keyCode == 47) {
			StageApplicationAdapter.instance.targetPinchZoom += 0.1f;
			if (StageApplicationAdapter.instance.targetPinchZoom > StageApplicationAdapter.instance.maxPinchZoom) {
				StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.maxPinchZoom;
			}
			StageApplicationAdapter.instance.movingCamera = false;
		} else if (keyCode == 4) {
			// A third key leaves for the hall, like the return button.
			LSDefenseScene.instance.net_EnterHall();
		}
	}

	// 判断改关卡能否攻打 入参：改关卡相邻的地图 与 改关卡
	private int isCanAttack(ArrayList<EmpireData> empireDataList, int id) {
		// Scans the region's NearArea ids in order, skipping negative entries, and returns the id
		// of the first neighbour held by the player's faction, or -1. For example, NearArea {3,
		// -1, 7} with only region 7 owned by the player returns 7.
		EmpireData empireData = getEmpireData(id);

		LevelZB.LevelZBBean bean = Lc2DefHandler.getInstance().getLevelZbBean(empireData.id);

		// The region is looked up again by id, so the entry comes from the current list, and its
		// bean gives the neighbour ids.
		int areaLength = bean.NearArea.length;
		for (int i = 0; i < areaLength; i++) {
			int areaID = bean.NearArea[i];
			if (areaID >= 0) {
				EmpireData areaData = getEmpireData(areaID);
				if (areaData != null && areaData.faction == LC2Client.gameData.getFaction()) {
					return areaData.id;
				}
			}
		}

		return -1;
	}

	/**
	 * Estimates a region's stored material: daily output times the day ratio of elapsed server
	 * time since capture, truncated, not below 0, capped at one day's output, plus a base of 20.
	 */
	public static int getCurTimeMaterialCount(EmpireData empireData, LevelZB.LevelZBBean bean) {
		double occupyDayRatio = 0;

		// A startTime of 0 or less leaves the ratio at 0, so such a region shows only the base of
		// 20.
		if (empireData.startTime > 0) {
			long now = LC2Client.serverTime;
			occupyDayRatio = com.brivavan.lc2.util.Tool.mmToDayRatio(now - empireData.startTime);
		}

		// With DailyOutput 100 and a ratio of 0.5 the count is 50, giving 70 after the base; a
		// ratio of 3 gives 300, capped to 100, giving 120.
		int materialNumber = (int) Math.max(bean.DailyOutput * occupyDayRatio, 0);

		if (materialNumber > bean.DailyOutput) {
			materialNumber = bean.DailyOutput;
		}
		// 至少保证有20
		materialNumber += 20;

		return materialNumber;
	}

}
